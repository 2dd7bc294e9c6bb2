package com.app.animation.table;

import android.app.KeyguardManager;
import android.content.Context;
import android.util.Log;

import com.app.main.sLog;
import com.app.server.AppContextHolder;
import com.zenvevel.newPoker.GameTable;

import java.util.ArrayList;

/**
 * Ordered list of table animations in which the head is the one running. Nothing starts from an
 * add until the table info has been processed.
 */
public class AnimationQueue
{
	private GameTable table;
	boolean tableInfoProcessed = false;

	private ArrayList<TableAnimation> animations = new ArrayList<TableAnimation>();
	
	public AnimationQueue(GameTable table)
	{
		this.table = table;
	}

	public int size()
	{
		return animations.size();
	}
	
	public TableAnimation getCurrent()
	{
		synchronized (this)
		{
			TableAnimation a = null;
			
			// Returns the head without removing it, or null when the queue is empty.
			if (animations.size() > 0)
			{
				a = animations.get(0);
				sLog.log(sLog.Tag.animation, "getCurrent animations.size()=" + animations.size() + " " + a.getType());
			}
			
			return a;
		}
	}

	public void removeCurrentAndStartNext()
	{
		synchronized (this)
		{
			if (animations.size() > 0)
			{
				animations.remove(0);
			}

			// The next step starts only while entries remain; an empty queue waits for the next
			// add to start it.
			if (animations.size() > 0)
			{
				table.processNextAnimation();
			}
		}
	}

	public void add(TableAnimation animation)
	{
		// True only when this add left a single entry after the table info was processed, so the
		// table must be told to start.
		if (addAnimation(animation, AddPosition.LAST))
		{
			table.processNextAnimation();
		} else if (animations.size() > 100)
		{
			// With a backlog of over 100 entries, the current animation is skipped, but only while
			// the screen is on and not locked.
			android.os.PowerManager powerManager = (android.os.PowerManager)AppContextHolder.getContext().getSystemService(Context.POWER_SERVICE);
			KeyguardManager myKM = (KeyguardManager) AppContextHolder.getContext().getSystemService(Context.KEYGUARD_SERVICE);
			
			boolean isKeyguardHidden = myKM.inKeyguardRestrictedInputMode();
			boolean isScreenActive = powerManager.isScreenOn();
			
			if (isScreenActive && !isKeyguardHidden)
			{

				Log.e("lifecicle", "addAnimationBase onSocketErrorReconnectButtonClick " + isScreenActive + " " + isKeyguardHidden + " " + animations.size() );
				table.skipCurrentAnimation();
			}
		}
	}
	
	/**
	 * Inserts ahead of the first DEAL_CARDS behind the head, or at the end if there is none.
	 */
	public void insert(TableAnimation animation)
	{
		if (addAnimation(animation, AddPosition.BEFORE_DEAL_CARDS))
		{
			table.processNextAnimation();
		}
	}
	private boolean addAnimation(TableAnimation animation, AddPosition position)
	{
		synchronized (this)
		{
			boolean shouldProcessNextStage = false;
			boolean dealCardsFound;
			String rec = "";
			
			if (animations.size() > 0)
			{
				rec += " FirstType= " + animations.get(0).getType();
			}
			
			sLog.log(sLog.Tag.animation, "addAnimation FutureType=" + animation.getType() + " size=" + animations.size() + rec);
			
			switch (position)
			{
				case LAST:
				{
					animations.add(animation);
					break;
				}
				
				case FIRST:
				{
					animations.add(0, animation);
					break;
				}
				
				case BEFORE_DEAL_CARDS:
				{
					dealCardsFound = false;
					int size = animations.size();
					
					// The search starts at index 1, so the running head is never displaced.
					for (int i = 1; i < size; ++i)
					{
						TableAnimation a = animations.get(i);
						
						if (a.getType() == AnimationType.DEAL_CARDS)
						{
							dealCardsFound = true;
							animations.add(i, animation);
							break;
						}
					}
					
					if (!dealCardsFound)
					{
						animations.add(animation);
					}
					
					break;
				}
			}
			
			if (tableInfoProcessed)
			{
				if (animations.size() == 1)
				{
					// only a single animation in queue, so let's process it
					shouldProcessNextStage = true;
				}
			}
			
			return shouldProcessNextStage;
		}
	}
	
	public boolean isStarted()
	{
		return tableInfoProcessed;
	}
	
	public void setStarted(boolean isTableInfoProcessed)
	{
		sLog.log(sLog.Tag.animationFutureSet, "setTableInfoProcessed" + getQueueInfo());
		sLog.log(sLog.Tag.animation, "setTableInfoProcessed isTableInfoProcessed=" + isTableInfoProcessed + " animations.size()=" + animations.size());
		
		// Once true, this method never sets the flag back. Pending entries start whenever it was
		// false, whatever the new value.
		if (!tableInfoProcessed)
		{
			tableInfoProcessed = isTableInfoProcessed;
			
			if (animations.size() > 0)
			{
				table.processNextAnimation();
			}
		}
	}

	/**
	 * Returns the first entry of the given class, head included, or null. The type check makes the
	 * unchecked cast hold.
	 */
	public <T extends TableAnimation> T findAnimation(Class<T> type)
	{
		T result = null;

		for (TableAnimation anAnimation : animations)
		{
			if (type.isInstance(anAnimation))
			{
				result = (T)anAnimation;
				break;
			}
		}

		return result;
	}

	public String getQueueInfo()
	{
		String rec = " size=" + animations.size() + " ";
		
		for (TableAnimation an : animations)
		{
			rec += an.getType().name();
			
			if (an.getType() == AnimationType.DRAW_CARDS_ON_DESC)
			{
				rec += "(" + ((DrawCardsOnDescAnimation)an).hidden + ")";
			}
			
			rec += "   ";
		}
		
		return rec;
	}
}
