/*
 * An empty subclass of the AIR AppEntry; all behavior is inherited.
 */
package com.solderio.toddler.games;

import air.com.adobe.appentry.AppEntry;

public class AIRAppEntry extends AppEntry
{

}
