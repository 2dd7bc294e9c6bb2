/*
 * Small VK screen that restores a saved session and shows either an authorize button or the
 * logout, post and message controls. It switches between them as login and logout create or clear
 * the Api object. Login runs VKLoginActivity for a result; posting runs on a VKPostThread that
 * reads the message field and the session.
 */
package com.zenvevel.newPoker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.perm.kate.api.Api;
import com.perm.kate.api.sample.Account;
import com.perm.kate.api.sample.Constants;

public class VKMainActivity extends Activity{
	/**
	 * Request code checked in onActivityResult to recognise the login result.
	 */
	private final int loginRequestCode=1;
	Button authorizeButton;
	EditText messageInput;
	Button postButton;
	Button logoutButton;
	
	Api vkApi;
	
	Account session=new Account();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vkmain);
		bindViews();
		
		// The Api is built only when a saved token is found; updateButtons treats its presence as
		// the logged-in test.
		session.restore(this);
		
		if (session.access_token!=null)
			vkApi=new Api (session.access_token, Constants.API_ID);
		updateButtons();
	}
	private void bindViews(){
		authorizeButton=(Button) findViewById(R.id.authorize);
		logoutButton=(Button) findViewById(R.id.logout);
		postButton=(Button) findViewById(R.id.post);
		messageInput=(EditText) findViewById(R.id.message);
		
		authorizeButton.setOnClickListener(authorizeListener);
		logoutButton.setOnClickListener(logoutListener);
		postButton.setOnClickListener(postListener);
	}
	/**
	 * Field initialisers run at construction, before onCreate, so bindViews finds these listeners
	 * already set.
	 */
	private OnClickListener authorizeListener=new VKAuthorizeListener(this);
	private OnClickListener logoutListener=new VKLogoutListener(this);
	private OnClickListener postListener=new VKPostListener(this);
	
	final void startLogin(){
		Intent intent = new Intent();
		intent.setClass(this, VKLoginActivity.class);
		startActivityForResult(intent, loginRequestCode);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Cancelled or failed logins are ignored; a missing user id is stored as 0.
		if ((requestCode==loginRequestCode)&&(resultCode==RESULT_OK)){
			session.access_token = intent.getStringExtra("token");
			session.user_id = intent.getLongExtra("user_id", 0);
			session.save(this);
			
			vkApi=new Api(session.access_token, Constants.API_ID);
			updateButtons();
		}
	}
	final void postMessage()
	{
		new VKPostThread(this).start();
	}
	/**
	 * Posted back to the UI thread by VKPostThread after a wall post succeeds.
	 */
	Runnable updateUiRunnable=new VKPostCompleteRunnable(this);
	
	/**
	 * Clears both the Api and the saved token, so a restart also shows the logged-out controls.
	 */
	final void logout(){
		vkApi=null;
		session.access_token=null;
		session.user_id=0;
		session.save(this);
		updateButtons();
	}
	
	void updateButtons(){
		if (vkApi!=null){
			authorizeButton.setVisibility(View.GONE);
			logoutButton.setVisibility(View.VISIBLE);
			postButton.setVisibility(View.VISIBLE);
			messageInput.setVisibility(View.VISIBLE);
		}
		else{
			authorizeButton.setVisibility(View.VISIBLE);
			logoutButton.setVisibility(View.GONE);
			postButton.setVisibility(View.GONE);
			messageInput.setVisibility(View.GONE);
		}
	}
}
