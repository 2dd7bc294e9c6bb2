/*
 * Shows notifications one at a time from a queue shared by all instances: each constructor appends
 * an entry and shows it at once if the queue was empty. A shown view fades in over 500 ms.
 * ShowAnimationListener and ShowEndRunnable then start a 500 ms fade-out delayed by hideDelay. At
 * its end, HideAnimationListener and HideEndRunnable call showNext, which removes the view, drops
 * the head entry and shows the new head. Later entries are shown by the instance that showed the
 * one before, and currentView holds that instance's view.
 */
package com.app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.app.animation.AnimationFactory;
import com.app.main.sLog;
import com.app.ui.chat.NotificationView;
import com.app.ui.notification.AchievementNotification;
import com.app.ui.notification.LevelNotification;

import java.util.ArrayList;

import simple_client.models.PlayerState;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.ratings.Achievement;
import simple_client.paket.model.ratings.AchievementType;
import simple_client.paket.model.ratings.PacketUserAchievement;
import simple_client.paket.model.ratings.PacketUserLevelUp;

public class MessageManager 
{

	/**
	 * Static, so messages from different screens wait for each other; the head entry is the one
	 * being shown.
	 */
	private static ArrayList<MessageEntry> queue = new ArrayList<MessageEntry>();
	RelativeLayout currentView;
	/**
	 * Milliseconds a message stays fully visible before its fade-out starts.
	 */
	private int hideDelay = 3200;
	
	public MessageManager(String message, RelativeLayout layout)
	{
		sLog.log("MManager","new mess="+message);
		queue.add(new MessageEntry(message,layout));
		// A size of 1 means nothing else is showing; otherwise the entry waits for showNext.
		if (queue.size() == 1)
			showText(message, layout);
	}
	
	public MessageManager(PacketInput input, RelativeLayout layout)
	{
		sLog.log("MManager","new packet="+input.getClass());
		// Only these two packet types produce a view; no other is queued, as it would never leave
		// the queue.
		if (input.getType() != PacketType.PACKET_USER_ACHIEVEMENT && input.getType() != PacketType.PACKET_USER_LEVEL_UP)
			return;
		queue.add(new MessageEntry(input,layout));
		if (queue.size() == 1)
		{
			if (input.getType() == PacketType.PACKET_USER_ACHIEVEMENT)
				showAchievement((PacketUserAchievement) input, layout);
			
			if (input.getType() == PacketType.PACKET_USER_LEVEL_UP)
				showLevelUp((PacketUserLevelUp) input, layout);
		}
	}
	
	private void showAchievement(PacketUserAchievement pa, RelativeLayout layout)
	{
		Context context = layout.getContext();
		AchievementType type = pa.getAchievementType();
		int amount = pa.getAmount();
		int level = (int) pa.getTimestamp();
		boolean isCumulative = true;

		String text = new Achievement(type, amount, level, isCumulative).getLabel(layout.getContext());
		
		long value = pa.getTimestamp();
		
		currentView = new AchievementNotification(context, text, value);
		layout.addView(currentView);
		// Credits the player's bankroll before the fade-in starts.
		PlayerState.getInstance().addToBankroll(pa.getTimestamp());
		showCurrent();
	}
	
	private void showLevelUp(PacketUserLevelUp packetLevelUp, RelativeLayout layout)
	{
		Context context = layout.getContext();
		
		currentView = new LevelNotification(context, packetLevelUp.getLevel());
		layout.addView(currentView);
		PlayerState.getInstance().addToBankroll(packetLevelUp.getLevel());
		showCurrent();
	}
	
	private void showText(String text, RelativeLayout layout)
	{
		currentView = new NotificationView(layout.getContext(), text);
		layout.addView(currentView);
		showCurrent();
	}
	
	private void showCurrent()
	{
		sLog.log("MManager","show="+currentView.getClass());
		Animation a = AnimationFactory.createAlphaAnimation(0f, 1f, 500, 0);
		a.setAnimationListener( new ShowAnimationListener(this));
		
		a.setFillBefore(false);
		currentView.setAnimation(a);
	}
	
	/**
	 * Reached only through ShowEndRunnable, on the UI thread, once the fade-in ends.
	 */
	final void hideCurrent()
	{
		sLog.log("MManager","hide="+currentView.getClass());
		// Starts after hideDelay, so a message is gone 3200 + 500 ms after its fade-in ends.
		Animation a = AnimationFactory.createAlphaAnimation(1f,0f, 500, hideDelay);
		a.setAnimationListener( new HideAnimationListener(this));
		
		a.setFillBefore(false);
		currentView.setAnimation(a);
	}

	final void showNext()
	{
		sLog.log("MManager","show next...");
		((Activity)currentView.getContext()).runOnUiThread(new RemoveViewRunnable(this));
		
		// The head is dropped only after its fade-out ends, so new entries keep queuing while it
		// shows.
		queue.remove(0);
		if (queue.size() > 0)
		{
			if (queue.get(0).hasText())
				showText(queue.get(0).getText(), queue.get(0).getLayout());
			else
				switch (queue.get(0).getPacket().getType())
				{
					case PACKET_USER_ACHIEVEMENT: showAchievement((PacketUserAchievement) queue.get(0).getPacket(),queue.get(0).getLayout()); break;
					case PACKET_USER_LEVEL_UP: showLevelUp((PacketUserLevelUp) queue.get(0).getPacket(), queue.get(0).getLayout()); break;
					default: break;
				}
		}
	}
}
