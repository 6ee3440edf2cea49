/*
 * Base activity that keeps at most one ProgressDialog reference, so subclasses can show a blocking
 * progress message and later close it with a single call.
 */
package com.drabetro.group;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class BtBaseActivity extends Activity {

	protected ProgressDialog progressDialog;
	
	/**
	 * Dismisses and forgets the dialog only while it is showing; a dialog that exists but is
	 * hidden keeps its reference.
	 */
	protected void dismissProgressDialog() {
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog=null;
		}
	}
	
	protected void showProgressDialog(String msg,boolean cancelable,DialogInterface.OnCancelListener onCancelListener){
		// Overwrites the field, so a later dismissProgressDialog reaches only the newest dialog.
		progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.setOnCancelListener(onCancelListener);
        progressDialog.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
