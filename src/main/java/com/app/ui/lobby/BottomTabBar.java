/*
 * Draws the lobby's bottom row of tabs as a strip of bitmap pieces and turns taps on it into tab
 * changes for its LobbyTabContainer. onDraw rebuilds the whole strip on every frame and records
 * each tab's left edge in tabBounds, with the width shared by all tabs in the last slot.
 * onTouchEvent reads those bounds through tabIndexAt, so no tab can be hit before the first draw.
 * Picking a different tab calls the container's setContent and asks it to expand if it is
 * collapsed, while tapping the current tab asks it to toggle. tabCount is set from the list's size
 * and then adjusted by addTab and removeTab.
 */
package com.app.ui.lobby;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.resources.ResourceLoader;

import java.util.ArrayList;

public class BottomTabBar extends View
{
    private ArrayList<LobbyTab> tabs = new ArrayList<>();
    private int tabCount = 1;
    private int curTab = 0;
    /**
     * Filled by onDraw: slots 0 to tabCount-1 hold each tab body's left x, and the extra last slot
     * holds the width shared by all tabs; it is null until the first draw.
     */
    private int[] tabBounds;
    /**
     * Tab under the finger at ACTION_DOWN, or -1 when the press missed every tab; a tap counts
     * only if ACTION_UP lands on this same tab.
     */
    private int pressedTab = -1;
    /**
     * drawing asks for frames; drawn lets exactly one more frame through after drawing is switched
     * off, as traced in onDraw.
     */
    private boolean drawing = true;
    private boolean drawn = true;
    private LobbyTabContainer listener;

    public BottomTabBar(Context ctx, ArrayList<LobbyTab> t, LobbyTabContainer list)
    {
        super(ctx);
        // The list is kept by reference, not copied, so the caller's list and this bar hold the
        // same LobbyTab objects.
        tabs = t;
        tabCount = tabs.size();
        listener = list;
    }

    public void addTab(LobbyTab lt)
    {
        tabs.add(lt);
        tabCount++;
        invalidate();
    }

    public void removeTab(int index)
    {
        tabs.remove(index);
        tabCount--;
        invalidate();
    }

    /**
     * Only changes the flag; the effect shows at the next onDraw, which this method does not
     * request.
     */
    public void setDrawing(boolean b)
    {
        drawing = b;
    }

    /**
     * Only moves the highlight index; it does not invalidate, so the strip changes only at the
     * next redraw.
     */
    public void setCurTab(int t)
    {
        curTab = t;
    }

    /**
     * Returns true for down, move and up so the view keeps receiving the rest of the gesture; any
     * other action falls back to the View default result.
     */
    @Override
    public  boolean onTouchEvent(MotionEvent event)
    {
        super.onTouchEvent(event);
        boolean ret = true;
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            // tabBounds stays null until onDraw has run, so a press before the first frame leaves
            // the pressed tab unchanged and selects nothing.
            if(tabBounds != null)
                pressedTab = tabIndexAt(event.getX(), event.getY());
            break;
        case MotionEvent.ACTION_MOVE:
            break;
        case MotionEvent.ACTION_UP:
            if(tabBounds != null)
            {
                int tab = tabIndexAt(event.getX(), event.getY());
                // A tap needs down and up on the same tab; ending the touch over another tab, a
                // connector or outside the bar does nothing.
                if(pressedTab == tab && tab != -1)
                {
                    // Tapping the tab already shown collapses or expands the panel instead of
                    // reloading its content.
                    if(curTab == pressedTab)
                        toggleMenu();
                    else
                    {
                        curTab = pressedTab;
                        setContent(curTab);
                        invalidate();
                        // Choosing a new tab while the panel is collapsed also opens it; when it
                        // is expanded or sliding, only the content changes.
                        if(listener.getState() == MenuState.COLLAPSED)
                            toggleMenu();
                    }
                }
            }
            break;
        default:
            ret = super.onTouchEvent(event);
        }
        return ret;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // After setDrawing(false), drawing is false but drawn is still true, so one more frame is
        // drawn and drawn drops to false; later frames are skipped until drawing is set again.
        if(drawing || drawn)
        {
            drawn = drawing;
            sLog.log("botmenu", "draw lobby bot menu... "+drawing+" "+drawn);
            Drawable d;
            Paint p = new Paint();
            // One slot per tab plus one for the shared width, rebuilt on each frame so its size
            // follows the current tabCount.
            tabBounds = new int[tabCount + 1];
            d = ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/Lobby/images/bottom_tab_space.png");
            Bitmap spaceTab = ((BitmapDrawable) d).getBitmap();

            d = ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/Lobby/images/bottom_tab_center_down.png");
            Bitmap centerDown = ((BitmapDrawable) d).getBitmap();

            d = ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/Lobby/images/bottom_tab_center_up.png");
            Bitmap centerUp = ((BitmapDrawable) d).getBitmap();

            d = ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/Lobby/images/bottom_tab_down_to_down_left.png");
            Bitmap downTODownLeft = ((BitmapDrawable) d).getBitmap();

            d = ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/Lobby/images/bottom_tab_down_to_down_right.png");
            Bitmap downTODownRight = ((BitmapDrawable) d).getBitmap();

            d = ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/Lobby/images/bottom_tab_down_to_up.png");
            Bitmap downToUp = ((BitmapDrawable) d).getBitmap();

            d = ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/Lobby/images/bottom_tab_up_to_down.png");
            Bitmap upToDown = ((BitmapDrawable) d).getBitmap();

            d = ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/Lobby/images/bottom_tab_left_down.png");
            Bitmap leftDown = ((BitmapDrawable) d).getBitmap();

            d = ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/Lobby/images/bottom_tab_left_up.png");
            Bitmap leftUp = ((BitmapDrawable) d).getBitmap();

            d = ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/Lobby/images/bottom_tab_right_down.png");
            Bitmap rightDown = ((BitmapDrawable) d).getBitmap();

            d = ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/Lobby/images/bottom_tab_right_up.png");
            Bitmap rightUp = ((BitmapDrawable) d).getBitmap();

	    // Width left for each tab after the two end pieces and tabCount+1 connectors, each
	    // connector budgeted at downTODownLeft's width. Example: view 800, end piece 20, connector
	    // 10 and three tabs give (800-40-40)/3 = 240.
	    int centralTabWidth = (this.getWidth() - 2 * spaceTab.getWidth() - (tabCount + 1) * downTODownLeft.getWidth()) / tabCount;
	    // the last slot holds the width of a single tab
	    tabBounds[tabCount] = centralTabWidth;
            // Both tab bodies are stretched only horizontally to that width and keep their image
            // height, so selected and unselected tabs take the same room.
            Bitmap scallingBitmap = Bitmap.createScaledBitmap(centerDown, centralTabWidth, centerDown.getHeight(), false);
            Bitmap scallingBitmapUp = Bitmap.createScaledBitmap(centerUp, centralTabWidth, centerUp.getHeight(), false);
	    
	    // The left end piece is widened by 5 px and the first connector starts 5 px before its
	    // right edge, so the two overlap by 5 px.
	    Bitmap endTabUp = Bitmap.createScaledBitmap(spaceTab, spaceTab.getWidth() + 5, spaceTab.getHeight(), false);
	    canvas.drawBitmap(endTabUp, 0, 0, p);
	    int endTabPos = this.getWidth() - endTabUp.getWidth(); 
	    int curDrawPos = endTabUp.getWidth() - 5;

            // Before each tab body comes a connector chosen by where the selected tab is: the left
            // cap for tab 0, a rising piece into the selected tab, a falling piece right after it,
            // and left- or right-leaning flat pieces before or after it. Example with three tabs
            // and curTab 1: leftDown, tab 0, downToUp, tab 1 raised, upToDown, tab 2, rightDown.
            for(int idx = 0; idx < tabCount; idx++)
            {
                // link to the end of curve or drawn tab
                if(idx == 0)
                {
                    if(idx == curTab)
                    {
                        canvas.drawBitmap(leftUp, curDrawPos, 0, p);
                        curDrawPos += leftUp.getWidth();
                    }
                    else
                    {
                        canvas.drawBitmap(leftDown, curDrawPos, 0, p);
                        curDrawPos += leftDown.getWidth();
                    }
                }
                else
                {
                    if(idx == curTab)
                    {
                        canvas.drawBitmap(downToUp, curDrawPos, 0, p);
                        curDrawPos += downToUp.getWidth();
                    }
                    else
                    {
                        if((idx - 1) == curTab)
                        {
                            canvas.drawBitmap(upToDown, curDrawPos, 0, p);
                            curDrawPos += upToDown.getWidth();
                        }
                        else
                        {
                            if(idx < curTab)
                            {
                                canvas.drawBitmap(downTODownLeft, curDrawPos, 0, p);
                                curDrawPos += downTODownLeft.getWidth();
                            }
                            else
                            {
                                canvas.drawBitmap(downTODownRight, curDrawPos, 0, p);
                                curDrawPos += downTODownRight.getWidth();
                            }
                        }

                    }
                }
                
                // draw the middle tab
                tabBounds[idx] = curDrawPos;
                // The selected tab gets the raised body; since both bodies are centralTabWidth
                // wide, the positions of later pieces do not depend on which tab is selected.
                if(idx == curTab)
                {
                    canvas.drawBitmap(scallingBitmapUp, curDrawPos, 0, p);

                    // The label is drawn twice at the same spot: first as a 2 px black stroke,
                    // then filled in white on top, giving outlined white text. Its size is half
                    // the bar height and its baseline sits at three quarters of the height.
                    p.setTextSize(this.getHeight() / 2);
                    p.setColor(Color.BLACK);
                    p.setAntiAlias(true);
                    p.setStyle(Style.STROKE);
                    p.setStrokeWidth(2.0f);
                    p.setTypeface(Typeface.create(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD));
                    // Centres the label in the tab body; a label wider than the body gives a
                    // negative offset and spills over both sides.
                    int xPos = curDrawPos + (scallingBitmapUp.getWidth() - (int) p.measureText(tabs.get(idx).getName())) / 2;
                    canvas.drawText(tabs.get(idx).getName(), xPos, (int)(this.getHeight() * 0.75) , p);

                    // A fresh Paint drops the stroke style before the fill pass.
                    p = new Paint();
                    p.setTextSize(this.getHeight() / 2);
                    p.setColor(Color.WHITE);
                    p.setAntiAlias(true);
                    p.setTypeface(Typeface.create(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD));
                    xPos = curDrawPos + (scallingBitmapUp.getWidth() - (int) p.measureText(tabs.get(idx).getName())) / 2;
                    canvas.drawText(tabs.get(idx).getName(), xPos, (int)(this.getHeight() * 0.75), p);
                    
                    // Reset again so the next connector and tab start from default paint settings.
                    p = new Paint();
                    curDrawPos += scallingBitmapUp.getWidth();
                }
                else
                {
                    canvas.drawBitmap(scallingBitmap, curDrawPos, 0, p);
                    
                    p.setTextSize(this.getHeight() / 2);
                    p.setColor(Color.BLACK);
                    p.setAntiAlias(true);
                    p.setStyle(Style.STROKE);
                    p.setStrokeWidth(2.0f);
                    p.setTypeface(Typeface.create(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD));
                    int xPos = curDrawPos + (scallingBitmapUp.getWidth() - (int) p.measureText(tabs.get(idx).getName())) / 2;
                    canvas.drawText(tabs.get(idx).getName(), xPos, (int)(this.getHeight() * 0.75) , p);

                    p = new Paint();
                    p.setTextSize(this.getHeight() / 2);
                    p.setColor(Color.WHITE);
                    p.setAntiAlias(true);
                    p.setTypeface(Typeface.create(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD));
                    xPos = curDrawPos + (scallingBitmapUp.getWidth() - (int) p.measureText(tabs.get(idx).getName())) / 2;
                    canvas.drawText(tabs.get(idx).getName(), xPos, (int)(this.getHeight() * 0.75), p);

                    p = new Paint();
                    curDrawPos += scallingBitmap.getWidth();
                }
                
                // After the last tab comes the right cap, raised when that tab is the selected
                // one.
                if(idx == (tabCount - 1))
                {
                    if(idx == curTab)
                    {
                        canvas.drawBitmap(rightUp, curDrawPos, 0, p);
                        curDrawPos += rightUp.getWidth();
                    }
                    else
                    {
                        canvas.drawBitmap(rightDown, curDrawPos, 0, p);
                        curDrawPos += rightDown.getWidth();
                    }
                }
            }
            // The right end piece is stretched over whatever width remains, which also takes up
            // the pixels lost to the integer division in centralTabWidth.
            Bitmap endTabDown = Bitmap.createScaledBitmap(endTabUp, this.getWidth() - curDrawPos, endTabUp.getHeight(), false);
            canvas.drawBitmap(endTabDown, curDrawPos, 0, p);
            
            // Every frame calls the loader again, so the bitmaps used for this frame are released
            // once it is drawn.
            endTabDown.recycle();
            scallingBitmap.recycle();
            scallingBitmapUp.recycle();
            downTODownLeft.recycle();
            downTODownRight.recycle();
            downToUp.recycle();
            upToDown.recycle();
            leftDown.recycle();
            leftUp.recycle();
            rightDown.recycle();
            rightUp.recycle();
        }
    }

    private void toggleMenu()
    {
        listener.requestToggle();
    }

    private void setContent(int idx)
    {
        listener.setContent(idx);
    }

    /**
     * Returns the tab whose body spans the first argument horizontally, provided the second lies
     * strictly inside the view's height. Bounds are exclusive, so a point exactly on an edge or on
     * a connector gives -1. The loop stops at the smaller of tabCount and the recorded slot count
     * because tabBounds reflects the last draw. Example: bounds {30, 280, 530, 240} and x 300 give
     * tab 1.
     */
    private int tabIndexAt(float y, float f)
    {
        int ret = -1;
        if(f > 0 && f < getHeight())
        {
            int last = tabBounds.length - 1;
            for(int idx = 0; idx < Math.min(tabCount, last); idx++)
                if(y > tabBounds[idx] && y < (tabBounds[idx] + tabBounds[last]))
                    ret = idx;
        }
        return ret;
    }
}
