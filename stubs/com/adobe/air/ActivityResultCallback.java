package com.adobe.air;

import android.content.Intent;

/** Stand-in for the AIR runtime's activity result listener. */
public interface ActivityResultCallback
{
	void onActivityResult (int requestCode, int resultCode, Intent data);
}
