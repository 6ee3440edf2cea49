package com.drabetro.util;

public enum ImageType {
	COLUMN, FACE, THUMB, MIDDLE_THUMB, LARGE_THUMB, LOGO, GROUPSINGLE, SLIDE;
}
