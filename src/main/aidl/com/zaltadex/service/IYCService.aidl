package com.zaltadex.service;

import com.zaltadex.service.IYCServiceBinder;

interface IYCService {
	void serviceRegisterCallback(String name, IYCServiceBinder cb);

	void serviceUnregisterCallback(String name, IYCServiceBinder cb);

	int serviceStart();

	void serviceStop();

	void serviceEnableTracker(boolean enable);

	int[] serviceGetSilhoutteData(int width, int height, int widthsep, int mode, boolean orignal);

	boolean getServiceState();

	void serviceEnableGesture(boolean enable);

	boolean getGestureState();
}
