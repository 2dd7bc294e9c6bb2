/*
 * Runs a three-step withdrawal form inside a shop popup: pick a payment service, pick an action,
 * then enter an account and an amount. All step views live in one vertical container. setStep only
 * toggles their visibility, while onOptionSelected swaps the chosen header into place and moves to
 * the next step. Submitting sends a rate request. The rate reply opens a confirmation popup whose
 * OK sends the withdrawal request, and that reply ends in a success or error popup. Each sender
 * shows the popup overlay, and onPacketReceived hides it on any reply.
 */
package com.app.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.main.FontCache;
import com.app.main.sLog;
import com.app.popup.PopupMessage;
import com.app.popup.ShopPopup;
import com.app.resources.ActivityID;
import com.app.resources.PokerTextSize;
import com.app.resources.PokerTextSize.TextSize;
import com.app.resources.ResourceItem;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.ui.Bounds;
import com.app.ui.OutlinedText;
import com.app.ui.message.ButtonInfo;
import com.app.ui.message.ButtonInfo.buttonType;
import com.app.ui.message.IconInfo;
import com.app.ui.sTextOutline.StrokeType;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.billing.alt.AltOutRequestInput;
import simple_client.paket.model.billing.alt.MoneyCourseInput;
import simple_client.paket.model.billing.alt.Status;

public class PaymentView extends BasePaymentView {

	private LinearLayout optionList;
	private LinearLayout serviceList;
	private LinearLayout serviceContainer;
	private RelativeLayout firstStepView;
	private RelativeLayout secondStepView;
	private LinearLayout requisitesView;

	/**
	 * The chosen service, set from the step-0 selection and null until then. getRequisites reads
	 * it for the account hint, and SubmitClickListener2 reads it for the request.
	 */
	PaymentSystems paymentSystem;

	/**
	 * Current step, 0 to 2; onOptionSelected uses it to decide which header a selection replaces.
	 */
	private int step = 0;

	/**
	 * Index of the action chosen at step 1; only 0 makes the input form visible at step 2.
	 */
	private int selectedIndex2;

	/**
	 * Parent popup; the listeners turn its overlay on while a server reply is pending.
	 */
	ShopPopup popup;

	public PaymentView(Context context, ShopPopup parentPopup) {
		super(context);
		this.popup = parentPopup;

		// buildLayout must run first, because setStep touches every view it creates; step 0 shows
		// only the service list.
		buildLayout();
		setStep(step);
	}

	/**
	 * Children are added in this order: first header at index 0, second header at index 1, service
	 * list, action list, and the input form last. onOptionSelected relies on the headers keeping
	 * indexes 0 and 1. Both headers start as placeholders and are replaced once a choice is made.
	 */
	protected void buildLayout() {
		skinElements = ResourceLoader.getScreenResources(
				(Activity) this.getContext(), ActivityID.iShop);

		serviceContainer = new LinearLayout(this.getContext());
		serviceContainer.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		serviceContainer.setOrientation(LinearLayout.VERTICAL);
		this.addView(serviceContainer);

		firstStepView = createPaymentStep(this.getContext().getString(
				R.string.payservice), "", null, null, 1, false);

		serviceContainer.addView(firstStepView);

		secondStepView = createPaymentStep(this.getContext().getString(
				R.string.payservice), "", null, null, 1, false);

		serviceContainer.addView(secondStepView);

		// Each service option carries its PaymentSystems id, which comes back as idx in
		// onOptionSelected and is turned into paymentSystem.
		ArrayList<CoinPack> clist = new ArrayList<CoinPack>();
		clist.add(new CoinPack(this.getContext().getString(R.string.mobilephone),
				null, "/Shop/images/payment_icon_1.png",
				PaymentSystems.MOBILE.getId()));
		clist.add(new CoinPack(this.getContext().getString(R.string.paywm), null,
				"/Shop/images/payment_icon_2.png",
				PaymentSystems.WEBMONEY.getId()));
		serviceList = createOptionList(
				this.getContext().getString(R.string.payservice), clist, false);
		serviceContainer.addView(serviceList);
		// Action ids are 0 to 2; selectedIndex2 stores the chosen one, and only id 0 gets the
		// input form.
		ArrayList<CoinPack> olist = new ArrayList<CoinPack>();
		olist.add(new CoinPack(this.getContext().getString(R.string.newrequest),
				null, null, 0));
		olist.add(new CoinPack(this.getContext().getString(R.string.notrespond),
				null, null, 1));
		olist.add(new CoinPack(this.getContext().getString(R.string.myrequests),
				null, null, 2));
		optionList = createOptionList(
				this.getContext().getString(R.string.option), olist, false);

		serviceContainer.addView(optionList);
		// This form is built while paymentSystem is still null, so it gets the non-mobile hint; it
		// is rebuilt after a service is chosen.
		requisitesView = getRequisites();
		serviceContainer.addView(requisitesView);

	}

	public void setStep(int step) {
		sLog.log("billingout", "step=" + step + " currS=" + paymentSystem
				+ " currO=" + selectedIndex2);
		// The field is stored before the switch, so a value outside 0 to 2 is kept but changes no
		// visibility.
		this.step = step;
		switch (this.step) {
		case 0:
			serviceList.setVisibility(VISIBLE);
			optionList.setVisibility(GONE);
			requisitesView.setVisibility(GONE);

			firstStepView.setVisibility(GONE);
			secondStepView.setVisibility(GONE);
			break;
		case 1:
			serviceList.setVisibility(GONE);
			optionList.setVisibility(VISIBLE);
			requisitesView.setVisibility(GONE);
			firstStepView.setVisibility(VISIBLE);
			secondStepView.setVisibility(GONE);
			break;
		case 2:
			serviceList.setVisibility(GONE);
			optionList.setVisibility(GONE);
			firstStepView.setVisibility(VISIBLE);
			secondStepView.setVisibility(VISIBLE);
			// At step 2 the form appears only for action 0; the other actions show just the two
			// headers.
			if (selectedIndex2 == 0)
				requisitesView.setVisibility(VISIBLE);
			else
				requisitesView.setVisibility(GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void refresh() {

	}

	@Override
	public void onPacketReceived(PacketInput p) {
		// The overlay is hidden for every packet, even types not handled below, which ends the
		// wait started by a submit or a transfer.
		popup.setOverlayVisible(false);
		PacketType type = p.getType();

		switch (type) {
		case PACKET_ALT_OUT_REQUEST:
			AltOutRequestInput packet = (AltOutRequestInput) p;
			// Both accepted statuses send the form back to the service list before the success
			// popup. Any other status shows the server details followed by the status.
			if (packet.getStatus() == Status.SUCCESSFUL
					|| packet.getStatus() == Status.DELAYED_OK) {
				setStep(0);
				showOutputSuccess();
			} else {
				showOutputError(packet.getDetails() + packet.getStatus());
			}

			break;
		case PACKET_MONEY_COURSE:
			MoneyCourseInput answer = (MoneyCourseInput) p;
			// The reply's course string is used as the bill number that is shown and later sent
			// back, and its first letter picks the currency. getRate becomes the courseId.
			showConfirmOutMessage(answer.getCourse(), answer.getAmount(),
					answer.getPaymentSystem(), answer.getRate(),
					getCurrencyName(answer.getCourse(),
							answer.getPaymentSystem()));
			break;
		default:
			break;
		}
	}

	@Override
	public void onOptionSelected(String title, String subtitle, String iconpath,
			String id, int idx, boolean noverlay) {
		sLog.log("billingout", "onlistclick t=" + title + " k=" + subtitle
				+ " v=" + iconpath + " c=" + id + " id=" + idx + " s=" + noverlay + " step="
				+ step + " ns=");
		// At step 0 a selection replaces the first header and records the service. At step 1 it
		// replaces the second header, rebuilds the form and records the action. At step 2 a
		// selection does nothing.
		switch (step) {
		case 0:
			// Removing the header and re-adding it at index 0 keeps it on top; without the removal
			// the old header would stay in the container.
			serviceContainer.removeView(firstStepView);
			firstStepView = createPaymentStep(title, subtitle, id, iconpath, 0,
					noverlay);
			serviceContainer.addView(firstStepView, 0);
			paymentSystem = PaymentSystems.get(idx);
			setStep(1);
			break;
		case 1:
			serviceContainer.removeView(secondStepView);
			secondStepView = createPaymentStep(title, subtitle, id, iconpath, 1,
					noverlay);
			serviceContainer.addView(secondStepView, 1);
			// The form is rebuilt so its hint matches the service chosen at step 0 and its fields
			// start empty. It goes back at the end of the container.
			serviceContainer.removeView(requisitesView);
			requisitesView = getRequisites();
			serviceContainer.addView(requisitesView);
			selectedIndex2 = idx;
			setStep(2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void showStep(int step) {
		setStep(step);
	}

	@Override
	protected void setupInput(EditText i, boolean issum) {
		/*
		 * Does nothing
		 */

	}

	/**
	 * Returns a new vertical form with a heading, an account field, an amount field and a submit
	 * button. Each call builds fresh fields, and the submit listener holds only the fields from
	 * that call.
	 */
	protected LinearLayout getRequisites() {

		LinearLayout l = new LinearLayout(getContext());
		l.setOrientation(LinearLayout.VERTICAL);
		l.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

		// Both input fields take their width and height from this skin item.
		ResourceItem ri = skinElements.get("payment_big_input");

		TextView t = new TextView(getContext());
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		p.setMargins(0, 0, 0, 0);
		t.setLayoutParams(p);
		t.setTextColor(Color.WHITE);
		t.setTypeface(FontCache.getCalibriBold((Activity) getContext()));
		t.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		t.setText(getContext().getString(R.string.yourdata));
		t.setGravity(Gravity.CENTER);
		l.addView(t);

		EditText i = new EditText(getContext());
		p = new LinearLayout.LayoutParams(ri.image.width, ri.image.height);
		p.setMargins(0, 5, 0, 5);
		i.setLayoutParams(p);
		i.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		i.setTextColor(Color.WHITE);
		i.setPadding(i.getPaddingLeft(), 0, i.getPaddingRight(), 0);
		i.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
		i.setGravity(Gravity.CENTER_VERTICAL);

		ResourceLoader.setPopupBackground(i, "/Shop/images/payment_big_input.png",
				(Activity) getContext());

		// The account field holds at most 20 characters on one line.
		InputFilter[] filterArray = new InputFilter[1];
		filterArray[0] = new InputFilter.LengthFilter(20);
		i.setFilters(filterArray);
		i.setSingleLine();
		// The hint depends on paymentSystem at the moment of the call, which is why the form is
		// rebuilt after a service is picked.
		if (paymentSystem == PaymentSystems.MOBILE)
			i.setHint(getContext().getString(R.string.stitlesms));
		else
			i.setHint(getContext().getString(R.string.stitlewm));
		i.setHintTextColor(0x88ffffff);

		l.addView(i);

		EditText sum = new EditText(getContext());
		p = new LinearLayout.LayoutParams(ri.image.width, ri.image.height);
		p.setMargins(0, 5, 0, 5);
		sum.setLayoutParams(p);
		sum.setTextSize(PokerTextSize.pxFromSp(getContext(), 24));
		sum.setTextColor(Color.WHITE);
		sum.setPadding(sum.getPaddingLeft(), 0, sum.getPaddingRight(), 0);
		sum.setTypeface(FontCache.getCalibriBold((Activity) getContext()), Typeface.BOLD);
		sum.setGravity(Gravity.CENTER_VERTICAL);

		ResourceLoader.setPopupBackground(sum, "/Shop/images/payment_big_input.png",
				(Activity) getContext());

		filterArray = new InputFilter[1];
		filterArray[0] = new InputFilter.LengthFilter(20);
		sum.setFilters(filterArray);
		sum.setSingleLine();
		sum.setHint(getContext().getString(R.string.sumtoout));
		sum.setHintTextColor(0x88ffffff);
		// Turns off the full-screen extract editor, so the watcher's formatting stays visible
		// while typing.
		sum.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		// Typed keys are limited to digits and the dot. AmountTextWatcher2 rewrites each change
		// into whole dollars such as $125.00, and SubmitClickListener2 later turns that into
		// 12500.
		sum.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
		sum.addTextChangedListener(new AmountTextWatcher2(this, sum));

		l.addView(sum);

		// The button size comes from this skin item, and the label below gets bounds that cover
		// the whole button.
		ResourceItem ri2 = skinElements.get("payment_submit_btn");
		RelativeLayout r = new RelativeLayout(getContext());
		p = new LinearLayout.LayoutParams(ri2.image.width, ri2.image.height);
		r.setLayoutParams(p);
		StateListDrawable d = new StateListDrawable();
		d.addState(new int[] { android.R.attr.state_pressed },
				ResourceLoader.loadPopupDrawable((Activity) getContext(),
						"/Shop/images/payment_submit_btn.png"));
		d.addState(new int[] { -android.R.attr.state_pressed },
				ResourceLoader.loadPopupDrawable((Activity) getContext(),
						"/Shop/images/payment_submit_btn_prs.png"));

		ResourceLoader.applyBackground(r, d);
		l.addView(r);

		new OutlinedText(r, (Activity) getContext(),
				getContext().getString(R.string.sendrequest), new Bounds(0, 0,
						ri2.image.width, ri2.image.height), TextSize.dp24,
				StrokeType.type_8, Color.WHITE, Color.BLACK,
				FontCache.getCalibriBold((Activity) getContext()), Gravity.CENTER,
				false);


		// The listener gets this call's two fields, so after a rebuild it reads the current form.
		r.setOnClickListener(new SubmitClickListener2(this, i, sum));

		return l;
	}

	/**
	 * Builds the confirmation popup. OK hands every value the withdrawal request needs to
	 * TransferClickListener; cancel only closes popups. Amounts arrive in hundredths: sum 12500 is
	 * passed as the float 125.0, and courseId 2750 becomes the text 27.5 followed by a space and
	 * the currency name.
	 */
	private void showConfirmOutMessage(String billNum, int sum,
			PaymentSystems billType, int courseId, String billCurrency) {
		ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
		ButtonInfo ok2 = new ButtonInfo(
				AppContextHolder.getContext().getString(R.string.ok),
				buttonType.RED, new TransferClickListener(this, billNum, sum,
						billType, courseId));
		buttons.add(ok2);
		ButtonInfo can = new ButtonInfo(
				AppContextHolder.getContext().getString(R.string.cancel),
				buttonType.RED, new CancelClickListener2(this));
		buttons.add(can);
		String message = String.format(AppContextHolder.getContext()
				.getString(R.string.money_out), billType, sum / 100.0f, courseId
				/ 100.0f + " " + billCurrency, billNum);

		sLog.log("showConfirmOutMessage", "billType = " + billType + " sum = "
				+ sum / 100.0f + " curr = " + billCurrency + " billNum + "
				+ billNum);
		BasePopupActivity l = (BasePopupActivity) AppContextHolder.getContext();
		l.addPopup(PopupMessage.create(AppContextHolder.getContext().getString(
				R.string.moneyoutput), IconInfo.iconError, message, false, buttons));
	}

	/**
	 * Picks a currency label from the first character of id. R, or a billType id of 0, gives
	 * money_out_rur; Z gives money_out_usd; U gives money_out_ua; anything else gives the literal
	 * ERROR. The id-0 check wins over Z and U, and billType is read only when the letter is not R.
	 * An empty id makes substring throw StringIndexOutOfBoundsException.
	 */
	public static String getCurrencyName(String id, PaymentSystems billType) {
		String symbol = id.substring(0, 1);
		String currency = "ERROR";
		if (symbol.equals("R") || billType.getId() == 0)
			currency = AppContextHolder.getContext().getString(R.string.money_out_rur);
		else if (symbol.equals("Z"))
			currency = AppContextHolder.getContext().getString(
					R.string.money_out_usd);
		else if (symbol.equals("U"))
			currency = AppContextHolder.getContext().getString(R.string.money_out_ua);

		return currency;
	}

	/**
	 * Shown when the account or amount field is empty; its OK only closes popups.
	 */
	final void showWrongInputMessage() {
		ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
		ButtonInfo ok = new ButtonInfo(
				AppContextHolder.getContext().getString(R.string.ok),
				buttonType.RED, new WrongInputOkListener(this));
		buttons.add(ok);
		BasePopupActivity l = (BasePopupActivity) AppContextHolder.getContext();
		l.addPopup(PopupMessage.create(AppContextHolder.getContext().getString(
				R.string.alert), IconInfo.iconError, AppContextHolder.getContext()
				.getString(R.string.wronginput), false, buttons));

	}

	/**
	 * The text is the moneyouterror string, then the given detail, then a newline and the support
	 * hint. Callers pass server details plus status, or a fixed text when the amount fails to
	 * parse.
	 */
	final void showOutputError(String message) {
		ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
		ButtonInfo ok = new ButtonInfo(
				AppContextHolder.getContext().getString(R.string.ok),
				buttonType.RED, new ErrorOkListener(this));
		buttons.add(ok);
		BasePopupActivity l = (BasePopupActivity) AppContextHolder.getContext();
		l.addPopup(PopupMessage.create(AppContextHolder.getContext().getString(
				R.string.moneyoutput), IconInfo.iconError, AppContextHolder
				.getContext().getString(R.string.moneyouterror) + message + "\n"
				+ AppContextHolder.getContext().getString(R.string.tryagainorwritetosupport), false,
				buttons));
	}

	/**
	 * Shown after an accepted withdrawal, once setStep(0) has reset the form.
	 */
	private void showOutputSuccess() {
		ArrayList<ButtonInfo> buttons = new ArrayList<ButtonInfo>();
		ButtonInfo ok = new ButtonInfo(
				AppContextHolder.getContext().getString(R.string.ok),
				buttonType.BLUE, new SuccessOkListener(this));
		buttons.add(ok);
		BasePopupActivity l = (BasePopupActivity) AppContextHolder.getContext();
		l.addPopup(PopupMessage.create(AppContextHolder.getContext().getString(
				R.string.moneyoutput), IconInfo.iconBalanceUp, AppContextHolder
				.getContext().getString(R.string.moneyoutsuccessful), false, buttons));
	}
}
