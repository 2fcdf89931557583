package com.adobe.fre;

/** Stand-in for the AIR runtime's native extension entry point. */
public interface FREExtension
{
	FREContext createContext (String contextType);

	void dispose ();

	void initialize ();
}
