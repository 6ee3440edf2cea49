package com.drabetro.android;

public class DrabeTroVoteDetail extends DrabeTroArticaleDetail {
	// TODO placeholder
}
