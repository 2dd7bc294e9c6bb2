/*
 * A serializable rectangle of public x, y, width and height that places views. The static helpers
 * return new instances and leave their argument unchanged. The no-argument and boolean
 * constructors take their size from ScreenConfig.
 */
package com.app.ui;

import com.app.main.ResourceType;
import com.app.main.ScreenConfig;

import java.io.Serializable;

public class Bounds implements Serializable
{
		public int x;
		public int y;
		public int width;
		public int height;

		public Bounds(int x, int y, int width, int height)
		{
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}

		/**
		 * Starts at the origin with the size that ScreenConfig gives for ResourceType.ACTIVITY.
		 */
		public Bounds()
		{
			x = 0;
			y = 0;
			width = ScreenConfig.widthFor(ResourceType.ACTIVITY);
			height = ScreenConfig.heightFor(ResourceType.ACTIVITY);
		}

        /**
         * The flag is never read, so any value yields the full screen size at the origin.
         */
        public Bounds(boolean def)
        {
                x = 0;
                y = 0;
                width = ScreenConfig.getScreenWidth();
                height = ScreenConfig.getScreenHeight();
        }

		/**
		 * Only the position moves: Bounds(10,20,100,50) offset by 5 and -5 gives (15,15,100,50),
		 * and source keeps its values.
		 */
		public static Bounds offset(Bounds source, int dx, int dy)
		{
			return new Bounds( source.x+dx, source.y+dy, source.width, source.height);
		}

	public static Bounds copy(Bounds source)
	{
		return new Bounds( source.x, source.y, source.width, source.height);
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}
}
