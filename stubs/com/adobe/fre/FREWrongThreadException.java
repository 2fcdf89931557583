package com.adobe.fre;

/** Stand-in for the AIR runtime's exception of this name. */
public class FREWrongThreadException extends Exception
{
}
