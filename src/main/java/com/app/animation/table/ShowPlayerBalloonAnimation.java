/*
 * Carries a seat, message text, image name and side flag for a SHOW_PLAYER_BALLONE balloon
 * animation; every field is final, so an instance never changes after construction.
 */
package com.app.animation.table;

public class ShowPlayerBalloonAnimation extends TableAnimation
{
	private final int seat;
	/**
	 * Typed as CharSequence, so styled text is accepted as well as a plain String; the reference
	 * is stored as given.
	 */
	private final CharSequence message;
	private final String imageName;
	private final boolean leftSide;
	
	public ShowPlayerBalloonAnimation(int seat, CharSequence message, String imageName, boolean leftSide)
	{
		super(AnimationType.SHOW_PLAYER_BALLONE);
		
		this.seat = seat;
		this.message = message;
		this.imageName = imageName;
		this.leftSide = leftSide;
	}
	
	public int getPlace()
	{
		return seat;
	}
	
	public CharSequence getText()
	{
		return message;
	}
	
	public boolean isAutoMove()
	{
		return leftSide;
	}
	
	public String getNickname()
	{
		return imageName;
	}
}
