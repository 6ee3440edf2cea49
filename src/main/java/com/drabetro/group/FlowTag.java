package com.drabetro.group;

public class FlowTag {
	// TODO placeholder
}
