package com.drabetro.android;

class CityLoadThread extends Thread {

	CityLoadThread(DrabeTroChooseCity activity) {
		// TODO placeholder
	}
}
