/*
 * Builds a chat panel that switches between two forms. The expanded form has an input row (a text
 * field left of a send button) above a ChatLog of up to 20 messages. The collapsed form is a bar
 * with a chat icon and the latest message cut to fit. Every row height derives from the height of
 * the input background image read in the constructor. Clicks on the panel or the list content call
 * toggle, which flips the expanded flag, swaps visibility, resizes the panel, puts in the cached
 * background for the new state and dims or clears the parent container.
 */
package com.app.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.ui.Bounds;
import com.zenvevel.newPoker.R;

public class ChatPanel2 extends RelativeLayout{
	private RelativeLayout container; // Parent container; gets a semi-transparent dark background while the chat is expanded
	private RelativeLayout chatContainer; // container of the chat panel itself (with images of panel)
	private int panelWidth;
	private int panelHeight;
	/**
	 * Starts true because buildViews lays the panel out in expanded form, and toggle decides its
	 * direction from this flag.
	 */
	private boolean expanded = true;
	
	private RelativeLayout inputRow;
	private LinearLayout collapsedBar;
	
	private TextView sendButton;
	private TextView lastMessageView;
	private EditText inputField;
	private ChatLog messageList;
	/**
	 * Height of the input background image; the input row and last-message line use 90% of it,
	 * while the collapsed panel and bar use all of it.
	 */
	private int inputHeight;
	private int expandedHeight;
	/**
	 * One cached background per state, filled by the first buildBackground call for that state.
	 */
	private RelativeLayout expandedBackground;
	private RelativeLayout collapsedBackground;
	
	/**
	 * Left offset of the panel in its parent; used as the panel's left margin and to turn the chat
	 * icon's screen x into a margin inside the bar.
	 */
	private int leftMargin;
	
	public ChatPanel2(RelativeLayout container_, int width, int height_, int dbPos, int leftMargin_)
	{
		super(container_.getContext());		
		
		container = container_;
		panelWidth = width;
		
		{
			// The bitmap is read only for its height; a 50 px high image gives inputHeight 50 and
			// expandedHeight 100.
			Bitmap chatInputGround = ((BitmapDrawable)ResourceLoader.loadPopupDrawable((Activity)this.getContext(),"/GameTableNew/images/chat_panel_input_center_ground.png")).getBitmap();
			inputHeight = chatInputGround.getHeight();
			expandedHeight = inputHeight*2;
		}
		
		leftMargin = leftMargin_;
		
		panelHeight = height_;
		
		// Runs last because it reads panelWidth, panelHeight, inputHeight and leftMargin.
		buildViews(); // builds input panel and message list

		
	}
	
	/**
	 * Detaches the parent container, not this panel, from its own parent, then drops the reference
	 * so later toggle calls do nothing. A second call, or a call when the container has no parent,
	 * throws NullPointerException.
	 */
	public void removeFromParent()
	{
		((ViewGroup)container.getParent()).removeView(container);	
		container = null;
	}
	
	public void toggle()
	{
		if(container != null)
		{
			
			sLog.log("chat","click chat");

			// The same cached background view is re-added on every toggle, and a view that still
			// has a parent cannot be added again, so the old one is removed first.
			chatContainer.removeAllViews();

			if(expanded) // about to collapse
			{
				expanded = false;
				inputRow.setVisibility(View.GONE);									
				messageList.setVisibility(View.GONE);
				collapsedBar.setVisibility(View.VISIBLE);
				
				 // Collapsed: the panel shrinks to one input-height row, still at the top with the
				 // left offset.
				 RelativeLayout.LayoutParams collapseLayout = new LayoutParams(panelWidth, inputHeight);
				 collapseLayout.setMargins(leftMargin,0,0,0);
				 collapseLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				 this.setLayoutParams(collapseLayout);
				 
				 // remove soft keyboard
				 InputMethodManager imm = (InputMethodManager)((Activity)this.getContext()).getSystemService(Context.INPUT_METHOD_SERVICE);
				 // Uses the field's window token so that a keyboard opened for typing closes as
				 // the field is hidden.
				 imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
				 
				chatContainer.addView(buildBackground(panelWidth, inputHeight, false));
				// Stops the container from taking clicks and clears its dim background.
				container.setClickable(false);
				container.setBackgroundColor(0x00000000); //transparenz
			}
			else
			{
				// Expanded: the panel takes its full panelHeight and the expanded background.
				expanded = true;
				inputRow.setVisibility(View.VISIBLE);									
				messageList.setVisibility(View.VISIBLE);
				collapsedBar.setVisibility(View.GONE);	
				
				 RelativeLayout.LayoutParams collapseLayout = new LayoutParams(panelWidth, panelHeight);	
				 collapseLayout.setMargins(leftMargin,0,0,0);
				 collapseLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				 this.setLayoutParams(collapseLayout);
				 chatContainer.addView(buildBackground(panelWidth, panelHeight,true));
				 container.setClickable(true);
				 // Alpha 0x88 over black dims the area around the panel, and the clickable
				 // container consumes taps that land outside the panel.
				 container.setBackgroundColor(0x88000000);
			}
			
			// Shows the newest message as the list becomes visible again.
			messageList.scrollToTop();
			sLog.log("chat","hide "+expanded);
		}
	}
	
	public void setLastMessage(int color, String msg)
	{
		// The list gets the full text, and the collapsed bar gets a cut copy.
		messageList.addMessage(color, msg);
		sLog.log("chat","tvlast w="+lastMessageView.getWidth());
		lastMessageView.setTextColor(color);
		// Cuts the text to 97% of the bar's current width; before the first layout that width is
		// 0, and ellipsize then returns the text unchanged.
		lastMessageView.setText(ellipsize(msg,(int)(lastMessageView.getWidth()*0.97f)));
		// The posted task's run is empty, so this only queues a no-op on the UI message queue.
		this.post(new ChatPanelEmptyTask(this));
	}
	
	public TextView getSendBut()
	{
		return sendButton;
	}
	
	public EditText getSendEditable()
	{
		return inputField;
	}

	/**
	 * Returns s unchanged when maxSize is 0 or its width is under maxSize. Otherwise it drops two
	 * characters per pass until the rest plus "..." measures below maxSize, then appends "...".
	 * For example, an 11-character string is tried at 9, 7, 5 characters and so on. It measures
	 * with the last-message view's text size and the bold font, matching how that view draws.
	 */
	private String ellipsize(String s, int maxSize)
	{
		String ellipsed = s;
		if (maxSize != 0)
		{
			Paint textPaint = new Paint();
			textPaint.setTextSize(lastMessageView.getTextSize());
			textPaint.setTypeface(FontCache.getCalibriBold(((Activity)getContext())));
			
			
			int textW = (int) textPaint.measureText(s);
			if (textW >= maxSize)
			{
				//ellipse the text
				do
				{
					try
					{
						// Cutting two characters when one or none remain throws; this is rethrown
						// as an Error carrying the current text and maxSize. It happens when even
						// a very short remainder with "..." does not fit.
						ellipsed = ellipsed.substring(0, ellipsed.length()-2);
					}
					catch (StringIndexOutOfBoundsException o)
					{
						String addToMsg = "";
						addToMsg += "s=" + ellipsed + " maxSize=" + maxSize;
						throw new Error(addToMsg, o);
					}
					int newTextW = (int) textPaint.measureText(ellipsed + "...");
					if (newTextW < maxSize)
						break;
				} while (true);
				
				ellipsed += "...";
			}
		}
		return ellipsed;
	}

	
	private void buildViews()
	{
		
		// Holds only the background and is added first, so the input row, list and bar added later
		// draw above it.
		chatContainer = new RelativeLayout(getContext());
		LayoutParams containerLayout = new LayoutParams(panelWidth,LayoutParams.FILL_PARENT);

		chatContainer.setLayoutParams(containerLayout);		
		chatContainer.addView(buildBackground(panelWidth,panelHeight,true));
		this.addView(chatContainer);
		
		// Input
		
		inputRow = new RelativeLayout(this.getContext());
		{
			// The input row is 90% of the input image height and pinned to the top; inputHeight 50
			// gives 45.
			LayoutParams layout = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,(int)(inputHeight*0.9f));
			layout.setMargins(5, 0, 0, 3);
			layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			inputRow.setLayoutParams(layout);	
		}
		// Ids let siblings in this RelativeLayout refer to the row and button: the list is placed
		// BELOW id 1 and the field LEFT_OF id 2.
		inputRow.setId(1);
		this.addView(inputRow);
		
		// Read only for the send button's width and height, then recycled once they are set.
		Bitmap buttonBit = ((BitmapDrawable)ResourceLoader.loadPopupDrawable((Activity)this.getContext(),"/GameTableNew/images/chat_panel_input_button.png")).getBitmap();
		
		sendButton = new TextView(getContext());
		{
			LayoutParams layout = new RelativeLayout.LayoutParams(buttonBit.getWidth(),buttonBit.getHeight());
			layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			sendButton.setLayoutParams(layout);			
			sendButton.setGravity(Gravity.CENTER);
			sendButton.setPadding(0,0,0, 0);
			sendButton.setTypeface(FontCache.getCalibriBold(((Activity)this.getContext())));
			sendButton.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
			sendButton.setTextColor(Color.WHITE);
			sendButton.setText(getResources().getText(R.string.send));
			// The first image is used while the button is not pressed and the second while it is
			// pressed.
			StateListDrawable bg = new StateListDrawable();
			bg.addState(new int[]{-android.R.attr.state_pressed}, ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/GameTableNew/images/chat_panel_input_button.png"));
			bg.addState(new int[]{android.R.attr.state_pressed}, ResourceLoader.loadPopupDrawable((Activity)this.getContext(), "/GameTableNew/images/chat_panel_input_button_prs.png"));
			ResourceLoader.applyBackground(sendButton,bg);
			
		}
		sendButton.setId(2);
		inputRow.addView(sendButton);
		
		buttonBit.recycle();
		
		inputField = new EditText(getContext());
		{
			LayoutParams layout = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
			// The field fills the row to the left of the send button; its transparent background
			// lets the panel image show through.
			layout.addRule(RelativeLayout.LEFT_OF,sendButton.getId());
			inputField.setLayoutParams(layout);			
			inputField.setSingleLine();
			inputField.setPadding(5,2,5,2);
			inputField.setGravity(Gravity.CENTER_VERTICAL);
			inputField.setImeOptions(0x10000000);
			inputField.setBackgroundColor(0x00ffffff);
			inputField.setTypeface(FontCache.getCalibriBold((Activity)getContext()));
			
			inputField.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
			inputField.setTextColor(Color.WHITE);
		}
		inputRow.addView(inputField);
		// Input
		
		
		// Message list
		{
			// List height is panelHeight minus the input row and 35 px: panelHeight 400 with
			// inputHeight 50 gives 400 - 45 - 35 = 320. That value is both the ChatLog minimum
			// height and its layout height.
			messageList = new ChatLog(getContext(),panelHeight-(int)(inputHeight*0.9f)-35,20);
			LayoutParams layout2 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,panelHeight-(int)(inputHeight*0.9f)-35);
			layout2.setMargins(5, 3, 10,3);
			layout2.addRule(RelativeLayout.BELOW,inputRow.getId());
			messageList.setLayoutParams(layout2);
		}
		this.addView(messageList);
		// Message list
		
		// Collapsed bar
		{
			// A tap on the collapsed bar reaches this panel and expands it. A tap on list space
			// outside player messages reaches the content layout and collapses it. Player messages
			// handle their own clicks.
			this.setOnClickListener(new ChatPanelToggleClick(this));
			messageList.getContentLayout().setOnClickListener(new ChatPanelContentClick(this));
			
			collapsedBar = new LinearLayout(getContext());
			LinearLayout.LayoutParams lLay = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,inputHeight);
			collapsedBar.setLayoutParams(lLay);
			collapsedBar.setOrientation(LinearLayout.HORIZONTAL);
			collapsedBar.setGravity(Gravity.CENTER_VERTICAL);
			this.addView(collapsedBar);
			// Hidden until the first collapse; toggle then shows it in place of the input row and
			// list.
			collapsedBar.setVisibility(View.GONE);
			
			//contents
			{
				Bounds b = ResourceLoader.getScreenResources((Activity)getContext(), ActivityID.iGameTable).get("chat_icon").image;
				
				ImageView iConImage = new ImageView(getContext());
				LinearLayout.LayoutParams layIcon = new LinearLayout.LayoutParams(b.width,b.height);
				// Icon bounds are in screen coordinates; subtracting leftMargin makes x relative
				// to the bar, so x 60 with leftMargin 40 gives 20 px on each side.
				layIcon.setMargins(b.x-leftMargin, 0, b.x-leftMargin,0);
				
				iConImage.setLayoutParams(layIcon);			
				ResourceLoader.setPopupBackground(iConImage, "/GameTableNew/images/chat_icon.png", (Activity)getContext());
				collapsedBar.addView(iConImage);
				
				lastMessageView = new TextView(getContext());
				// Fills the rest of the bar, 90% of the input height tall; its width is what
				// setLastMessage cuts text to.
				LinearLayout.LayoutParams tvlay = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,(int)(inputHeight*0.9f));
				tvlay.setMargins(5, 0, 5, 0);
				lastMessageView.setLayoutParams(tvlay);
				lastMessageView.setTypeface(FontCache.getCalibriBold(((Activity)this.getContext())));
				lastMessageView.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
				lastMessageView.setGravity(Gravity.CENTER_VERTICAL);
				collapsedBar.addView(lastMessageView);
			}
			
		}
		// Collapsed bar
		
		this.post(new ChatPanelPostLogger(this));
		sLog.log("chat","created");
		
	}
	
	/**
	 * Builds the panel background from its image parts for the expanded or collapsed state.
	 * Each variant is built once and cached.
	 */
	private RelativeLayout buildBackground(int width, int height, boolean _expanded)
	{
		// On a cache hit the width and height arguments are ignored, so the first size built for
		// each state stays in use.
		if(_expanded)
		{
			if(expandedBackground != null) return expandedBackground;
		}
		else
		{
			if(collapsedBackground != null) return collapsedBackground;
		}
		
		
		RelativeLayout ret = new RelativeLayout(this.getContext());
		LayoutParams layoutParams = new LayoutParams(width, height);
		
		ret.setLayoutParams(layoutParams);

		// All ten slices are loaded on each uncached call; in the collapsed case the input slices
		// are loaded but never added.
		Bitmap orange_chat_input_left_ground = ResourceLoader.loadPopupBitmap((Activity)this.getContext(),"/GameTableNew/images/chat_panel_input_left_ground.png");
		Bitmap orange_chat_input_center_ground = ResourceLoader.loadPopupBitmap((Activity)this.getContext(),"/GameTableNew/images/chat_panel_input_center_ground.png");
		Bitmap orange_chat_input_right_ground = ResourceLoader.loadPopupBitmap((Activity)this.getContext(),"/GameTableNew/images/chat_panel_input_right_ground.png");
		Bitmap orange_chat_left_ground = ResourceLoader.loadPopupBitmap((Activity)this.getContext(),"/GameTableNew/images/chat_panel_left_ground.png");
		Bitmap orange_chat_center_ground = ResourceLoader.loadPopupBitmap((Activity)this.getContext(),"/GameTableNew/images/chat_panel_center_ground.png");
		Bitmap orange_chat_right_ground = ResourceLoader.loadPopupBitmap((Activity)this.getContext(),"/GameTableNew/images/chat_panel_right_ground.png");
		Bitmap orange_chat_left_bottom_ground = ResourceLoader.loadPopupBitmap((Activity)this.getContext(),"/GameTableNew/images/chat_panel_left_bottom_ground.png");
		Bitmap orange_chat_slider_bottom_ground = ResourceLoader.loadPopupBitmap((Activity)this.getContext(),"/GameTableNew/images/chat_panel_slider_bottom_ground.png");
		Bitmap orange_chat_right_bottom_ground = ResourceLoader.loadPopupBitmap((Activity)this.getContext(),"/GameTableNew/images/chat_panel_right_bottom_ground.png");
		Bitmap orange_chat_center_bottom_ground = ResourceLoader.loadPopupBitmap((Activity)this.getContext(),"/GameTableNew/images/chat_panel_center_bottom_ground.png");
		if(_expanded)
		{
			// The input center fills the width minus both input ends. Side columns fill the height
			// minus the input row and bottom row: height 400 with 50 px input slices and 30 px
			// bottom slices gives 320.
			orange_chat_input_center_ground = Bitmap.createScaledBitmap(orange_chat_input_center_ground,
					width-orange_chat_input_left_ground.getWidth()-orange_chat_input_right_ground.getWidth(),
					orange_chat_input_center_ground.getHeight(), false);
			orange_chat_left_ground = Bitmap.createScaledBitmap(orange_chat_left_ground,
					orange_chat_left_ground.getWidth(),
					height-orange_chat_input_left_ground.getHeight()-orange_chat_left_bottom_ground.getHeight(), false);
			orange_chat_right_ground = Bitmap.createScaledBitmap(orange_chat_right_ground,
					orange_chat_right_ground.getWidth(),
					height-orange_chat_input_right_ground.getHeight()-orange_chat_right_bottom_ground.getHeight(), false);
			orange_chat_center_ground = Bitmap.createScaledBitmap(orange_chat_center_ground,
					width-orange_chat_left_ground.getWidth()-orange_chat_right_ground.getWidth(),
					height-orange_chat_input_right_ground.getHeight()-orange_chat_right_bottom_ground.getHeight(), false);
			// Two copies of this slice flank the slider, so each gets half of the width left after
			// the corners and slider; integer division drops an odd pixel.
			orange_chat_center_bottom_ground = Bitmap.createScaledBitmap(orange_chat_center_bottom_ground,
					(width-orange_chat_left_bottom_ground.getWidth()-orange_chat_right_bottom_ground.getWidth()-orange_chat_slider_bottom_ground.getWidth())/2,
					orange_chat_center_bottom_ground.getHeight(), false);
		}
		else
		{
			// Collapsed: there is no input row, so side columns leave room only for the bottom
			// row. Height 50 with 30 px bottom slices gives 20. A computed size of 0 or less makes
			// createScaledBitmap throw IllegalArgumentException.
			orange_chat_left_ground = Bitmap.createScaledBitmap(orange_chat_left_ground,
					orange_chat_left_ground.getWidth(),
					height-orange_chat_left_bottom_ground.getHeight(), false);
			orange_chat_right_ground = Bitmap.createScaledBitmap(orange_chat_right_ground,
					orange_chat_right_ground.getWidth(),
					height-orange_chat_right_bottom_ground.getHeight(), false);
			orange_chat_center_ground = Bitmap.createScaledBitmap(orange_chat_center_ground,
					width-orange_chat_left_ground.getWidth()-orange_chat_right_ground.getWidth(),
					height-orange_chat_right_bottom_ground.getHeight(), false);
			orange_chat_center_bottom_ground = Bitmap.createScaledBitmap(orange_chat_center_bottom_ground,
					(width-orange_chat_left_bottom_ground.getWidth()-orange_chat_right_bottom_ground.getWidth()-orange_chat_slider_bottom_ground.getWidth())/2,
					orange_chat_center_bottom_ground.getHeight(), false);
		}
		
		
		
		// stretch the slider so the bottom row is exactly as wide as the rows above
		{
			// In both branches the middle row is as wide as width, because its center is width
			// minus its sides. Example: width 301, corners 20 each, slider 40 gives center-bottom
			// (301-80)/2 = 110 and a bottom row of 300, so the slider grows to 41.
			int sliderWidth = orange_chat_slider_bottom_ground.getWidth();
			
			int chatWidth = orange_chat_left_ground.getWidth() + orange_chat_center_ground.getWidth() + orange_chat_right_ground.getWidth();
			int embededWidth = orange_chat_left_bottom_ground.getWidth() + sliderWidth + orange_chat_right_bottom_ground.getWidth() + orange_chat_center_bottom_ground.getWidth() + orange_chat_center_bottom_ground.getWidth();
		
			if(embededWidth != chatWidth)
			{
				orange_chat_slider_bottom_ground = Bitmap.createScaledBitmap(orange_chat_slider_bottom_ground, sliderWidth + (chatWidth-embededWidth), orange_chat_slider_bottom_ground.getHeight(), false);
					
			}
		
		}
		
		// packing the parts

		ImageView oclInputLeft = new ImageView(getContext());
		// Ids 1 to 11 name the slices for RIGHT_OF and BELOW rules among ret's children; rules
		// resolve among siblings, so the panel's own ids 1 and 2 don't interfere.
		oclInputLeft.setLayoutParams(new RelativeLayout.LayoutParams(
				orange_chat_input_left_ground.getWidth(), orange_chat_input_left_ground.getHeight()));			
		
		oclInputLeft.setImageBitmap(orange_chat_input_left_ground);
		oclInputLeft.setId(1);
		
		ImageView oclInputCenter = new ImageView(getContext());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				orange_chat_input_center_ground.getWidth(), orange_chat_input_center_ground.getHeight());			
		lp.addRule(RelativeLayout.RIGHT_OF,oclInputLeft.getId());
		oclInputCenter.setLayoutParams(lp);
		oclInputCenter.setImageBitmap(orange_chat_input_center_ground);
		oclInputCenter.setId(2);
		
		ImageView oclInputRight = new ImageView(getContext());
		lp = new RelativeLayout.LayoutParams(
				orange_chat_input_right_ground.getWidth(), orange_chat_input_right_ground.getHeight());			
		lp.addRule(RelativeLayout.RIGHT_OF,oclInputCenter.getId());
		oclInputRight.setLayoutParams(lp);
		oclInputRight.setImageBitmap(orange_chat_input_right_ground);
		oclInputRight.setId(3);
		
		// Only the expanded background gets the input row; in the collapsed one the middle row
		// starts at the top.
		if(_expanded)
		{
			ret.addView(oclInputLeft);
			ret.addView(oclInputCenter);
			ret.addView(oclInputRight);
		}
		
		ImageView oclLeft = new ImageView(getContext());
		lp = new RelativeLayout.LayoutParams(
				orange_chat_left_ground.getWidth(), orange_chat_left_ground.getHeight());	
		if(_expanded)			
			lp.addRule(RelativeLayout.BELOW,oclInputLeft.getId());
		oclLeft.setLayoutParams(lp);
		oclLeft.setImageBitmap(orange_chat_left_ground);
		oclLeft.setId(4);
		ret.addView(oclLeft);
		
		ImageView oclCenter = new ImageView(getContext());
		lp = new RelativeLayout.LayoutParams(
				orange_chat_center_ground.getWidth(), orange_chat_center_ground.getHeight());
		if(_expanded)			
			lp.addRule(RelativeLayout.BELOW,oclInputLeft.getId());			
		lp.addRule(RelativeLayout.RIGHT_OF,oclLeft.getId());
		oclCenter.setLayoutParams(lp);
		oclCenter.setImageBitmap(orange_chat_center_ground);				
		oclCenter.setId(5);
		ret.addView(oclCenter);
		
		ImageView oclRight = new ImageView(getContext());
		lp = new RelativeLayout.LayoutParams(
				orange_chat_right_ground.getWidth(), orange_chat_right_ground.getHeight());
		if(_expanded)			
			lp.addRule(RelativeLayout.BELOW,oclInputLeft.getId());
		lp.addRule(RelativeLayout.RIGHT_OF,oclCenter.getId());
		oclRight.setLayoutParams(lp);
		oclRight.setImageBitmap(orange_chat_right_ground);
		oclRight.setId(6);
		ret.addView(oclRight);
		
		ImageView oclLeftBottom = new ImageView(getContext());
		lp = new RelativeLayout.LayoutParams(
				orange_chat_left_bottom_ground.getWidth(), orange_chat_left_bottom_ground.getHeight());
		// The bottom row sits BELOW the left column, which already spans the rows above. It is
		// chained left to right: corner, center, slider, center, corner.
		lp.addRule(RelativeLayout.BELOW,oclLeft.getId());
		oclLeftBottom.setLayoutParams(lp);
		oclLeftBottom.setImageBitmap(orange_chat_left_bottom_ground);				
		oclLeftBottom.setId(7);
		ret.addView(oclLeftBottom);
		
		ImageView oclCenterBottomLeft = new ImageView(getContext());
		lp = new RelativeLayout.LayoutParams(
				orange_chat_center_bottom_ground.getWidth(), orange_chat_center_bottom_ground.getHeight());
		lp.addRule(RelativeLayout.BELOW,oclLeft.getId());			
		lp.addRule(RelativeLayout.RIGHT_OF,oclLeftBottom.getId());
		oclCenterBottomLeft.setLayoutParams(lp);
		oclCenterBottomLeft.setImageBitmap(orange_chat_center_bottom_ground);				
		oclCenterBottomLeft.setId(8);
		ret.addView(oclCenterBottomLeft);
		
		ImageView oclSliderBottom = new ImageView(getContext());
		lp = new RelativeLayout.LayoutParams(
				orange_chat_slider_bottom_ground.getWidth(), orange_chat_slider_bottom_ground.getHeight());
		lp.addRule(RelativeLayout.BELOW,oclLeft.getId());			
		lp.addRule(RelativeLayout.RIGHT_OF,oclCenterBottomLeft.getId());
		oclSliderBottom.setLayoutParams(lp);
		oclSliderBottom.setImageBitmap(orange_chat_slider_bottom_ground);				
		oclSliderBottom.setId(9);
		ret.addView(oclSliderBottom);
		
		ImageView oclCenterBottomRight = new ImageView(getContext());
		lp = new RelativeLayout.LayoutParams(
				orange_chat_center_bottom_ground.getWidth(), orange_chat_center_bottom_ground.getHeight());
		lp.addRule(RelativeLayout.BELOW,oclLeft.getId());			
		lp.addRule(RelativeLayout.RIGHT_OF,oclSliderBottom.getId());
		oclCenterBottomRight.setLayoutParams(lp);
		oclCenterBottomRight.setImageBitmap(orange_chat_center_bottom_ground);				
		oclCenterBottomRight.setId(10);
		ret.addView(oclCenterBottomRight);
		
		ImageView oclRightBottom = new ImageView(getContext());
		lp = new RelativeLayout.LayoutParams(
				orange_chat_right_bottom_ground.getWidth(), orange_chat_right_bottom_ground.getHeight());
		lp.addRule(RelativeLayout.BELOW,oclLeft.getId());			
		lp.addRule(RelativeLayout.RIGHT_OF,oclCenterBottomRight.getId());
		oclRightBottom.setLayoutParams(lp);
		oclRightBottom.setImageBitmap(orange_chat_right_bottom_ground);				
		oclRightBottom.setId(11);
		ret.addView(oclRightBottom);
		
		// packing the parts end
		
		if(_expanded)
			expandedBackground = ret;
		else
			this.collapsedBackground = ret;
		return ret;
	}
	
	
}
