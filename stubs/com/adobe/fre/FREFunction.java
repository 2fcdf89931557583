package com.adobe.fre;

/** Stand-in for the AIR runtime's function called by name from ActionScript. */
public interface FREFunction
{
	FREObject call (FREContext context, FREObject[] args);
}
