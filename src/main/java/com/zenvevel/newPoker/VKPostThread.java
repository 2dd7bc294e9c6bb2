/*
 * Background thread that posts the message field's text to the session user's wall, then runs the
 * activity's update runnable on the UI thread. Any exception is printed and the update is skipped.
 */
package com.zenvevel.newPoker;

class VKPostThread extends Thread
{
	final VKMainActivity activity;
	
	VKPostThread(VKMainActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
    public void run(){
        try{
               final String message=activity.messageInput.getText().toString();
               activity.vkApi.createWallPost(activity.session.user_id, message, null, null, false, false, false, null, null, null, null);
               activity.runOnUiThread(activity.updateUiRunnable);

              
        } catch(Exception e) {
              e.printStackTrace();
        } 
 }
}
