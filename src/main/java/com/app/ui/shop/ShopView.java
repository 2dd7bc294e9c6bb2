/*
 * Drives a four-step payment flow inside a vertical LinearLayout: pick a country, pick a payment
 * service, pick or type an amount, then submit. Each step has a summary row showing the choice and
 * a list or input below it. setStep toggles their visibility, while onOptionSelected records a
 * pick, swaps in its summary row and advances the shared step counter. Picking a country sends a
 * billing-options request, and the reply in onPacketReceived rebuilds the service list and fills
 * the amount ids and store products. The submit input then sends a billing packet, an SMS or a
 * store purchase for the selected index.
 */
package com.app.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.loader.AppLoader;
import com.app.main.BuildSettings;
import com.app.main.sLog;
import com.app.popup.ShopPopup;
import com.app.resources.ActivityID;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.SocketConnection;
import com.app.user.UserSettings;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;

import simple_client.models.PlayerState;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;
import simple_client.paket.model.billing.money.BillingOptionPacket;
import simple_client.paket.model.billing.money.BillingOptionsResponsePacket;
import simple_client.paket.model.billing.money.BillingOptionsV2Packet;
import simple_client.paket.model.billing.money.MoneyOption;

public class ShopView extends BasePaymentView{

	private LinearLayout rootLayout, countryLayout, serviceLayout, sumLayout, submitLayout;
	private RelativeLayout serviceRow, countryRow, sumRow;
	private PaymentSystems paymentSystem;
	/**
	 * paymentOptions is rebuilt from each server reply, sumOptions is rebuilt on every entry into
	 * step 2, and countryOptions stays as init built it.
	 */
	private ArrayList<CoinPack> paymentOptions, sumOptions, countryOptions;
	/**
	 * billingProducts and sumValues are both read at selectedIndex on submit and are refilled
	 * together on each billing-options reply.
	 */
	private ArrayList<MoneyOption> billingProducts;
	private ArrayList<Integer> sumValues;
	/**
	 * Current step, 0 to 3 in setStep. A pick while in step 3 raises it to 4, for which setStep
	 * changes no visibility.
	 */
	private int step = 0;
	/**
	 * Divisor from the server reply used for the second number in each amount label. It is 1.0
	 * until a reply arrives.
	 */
	private double rate = 1.0;
	/**
	 * Country id persisted in UserSettings. Value 0 matches none of the ids in countryOptions.
	 */
	private int selectedCountry;

	public ShopView(Context c){
		super(c);
		// Both lists must exist before init, which builds the amount list from sumValues. The list
		// is still empty then, so the first amount list has no entries.
		billingProducts = new ArrayList<MoneyOption>();
		sumValues = new ArrayList<Integer>();
		// Read before init so refresh can replay the stored country.
		selectedCountry = new UserSettings(getContext()).getBillingCountryId();
		init();
	}

	// Steps: 0 - country, 1 - payment service, 2 - sum, 3 - submit
	public void setStep(int newStep) {
		this.step = newStep;
		// Each case hides the pickers of the other steps and shows the summary rows of finished
		// steps. Steps 2 and 3 also rebuild their child, because its content depends on
		// paymentSystem.
		switch (step) {
			case 0:
				countryLayout.setVisibility(VISIBLE);
				serviceLayout.setVisibility(GONE);
				countryRow.setVisibility(GONE);
				serviceRow.setVisibility(GONE);
				sumRow.setVisibility(GONE);
				sumLayout.setVisibility(GONE);
				submitLayout.setVisibility(GONE);
				break;
			case 1:
				countryLayout.setVisibility(GONE);
				serviceLayout.setVisibility(VISIBLE);
				countryRow.setVisibility(VISIBLE);
				serviceRow.setVisibility(GONE);
				sumRow.setVisibility(GONE);
				sumLayout.setVisibility(GONE);
				submitLayout.setVisibility(GONE);
				break;
			case 2:
				countryLayout.setVisibility(GONE);
				serviceLayout.setVisibility(GONE);
				countryRow.setVisibility(VISIBLE);
				serviceRow.setVisibility(VISIBLE);
				sumRow.setVisibility(GONE);

				if(!BuildSettings.isAltVersion()){
					if (paymentSystem != PaymentSystems.SMS) {
						// SMS amounts come from getSMSSumOptions; every other service uses the ids
						// and rate from the last reply.
						sumOptions = getDefSumOptions();
					} else {
						sumOptions = getSMSSumOptions();
					}
					// Removing and then inserting at index 5 keeps the order set in init. After
					// removal, submitLayout shifts down to 5, so the new list lands back between
					// sumRow and submitLayout.
					rootLayout.removeView(sumLayout);
					boolean hasChipFlag = BuildSettings.hasChipFlag(getContext());
					sumLayout = createOptionList(getContext().getString(R.string.paysum),
							sumOptions, hasChipFlag);
					rootLayout.addView(sumLayout, 5);
					sumLayout.setVisibility(VISIBLE);
				} else {
					if(paymentSystem != PaymentSystems.SMS){
						rootLayout.removeView(sumLayout);
						// In the alternative build a non-SMS amount is typed instead of picked,
						// and the input is appended at the end of rootLayout rather than at index
						// 5.
						sumLayout = createBigInput(getContext().getString(R.string.paysum),
								"ok", paymentSystem, true);
						rootLayout.addView(sumLayout);
						rootLayout.setVisibility(VISIBLE);
					} else {
						sumOptions = getSMSSumOptions();
						rootLayout.removeView(sumLayout);
						boolean hasChipFlag = BuildSettings.hasChipFlag(getContext());
						sumLayout = createOptionList(getContext().getString(R.string.paysum),
								sumOptions, hasChipFlag);
						rootLayout.addView(sumLayout, 5);
						sumLayout.setVisibility(VISIBLE);
					}
				}
				submitLayout.setVisibility(GONE);
				break;
			case 3:
				countryLayout.setVisibility(GONE);
				serviceLayout.setVisibility(GONE);
				sumLayout.setVisibility(GONE);
				countryRow.setVisibility(VISIBLE);
				serviceRow.setVisibility(VISIBLE);
				sumRow.setVisibility(VISIBLE);
				String title = "";
				String buttonText = "";
				// Requires paymentSystem to be set by a step 1 pick, since a switch on a null enum
				// throws NullPointerException. MOBILE and GPLAY reuse the SMS title string.
				switch (paymentSystem) {
					case WEBMONEY:
						title = getContext().getString(R.string.stitlewm);
						buttonText = getContext().getString(R.string.sbutwm);
						break;
					case SMS:
						title = getContext().getString(R.string.stitlesms);
						buttonText = getContext().getString(R.string.sbutsms);
						break;
					case QIWI:
						title = getContext().getString(R.string.stitleqiwi);
						buttonText = getContext().getString(R.string.sbutqiwi);
						break;
					case MOBILE:
						title = getContext().getString(R.string.stitlesms);
						buttonText = getContext().getString(R.string.sbutqiwi);
						break;
					case GPLAY:
						title = getContext().getString(R.string.stitlesms);
						buttonText = getContext().getString(R.string.buychips);
						break;
				}
				// Rebuilt on every entry so the title, button text and paymentSystem match the
				// current choice, then appended after the other children.
				rootLayout.removeView(submitLayout);
				submitLayout = createBigInput(title, buttonText, paymentSystem,false);
				rootLayout.addView(submitLayout);
				submitLayout.setVisibility(VISIBLE);
				break;
		}
	}

	@Override
	public void refresh() {
		// A stored country is replayed through onOptionSelected at step 0. This redraws the
		// country row and re-requests billing options, so the flow reaches step 1 once the reply
		// arrives. An id matching no entry in countryOptions makes no call, and the current layout
		// stays as it is.
		step = 0;
		if(selectedCountry == 0)
			setStep(0);
		else {
			for (int i=0; i<countryOptions.size(); i++){
				if(countryOptions.get(i).getId() == selectedCountry){
					// The country name is passed as subtitle and its image path as sub_path,
					// following the parameter order that onOptionSelected forwards to
					// createPaymentStep.
					onOptionSelected(getResources().getString(R.string.country),
							countryOptions.get(i).getTitle(),
							countryOptions.get(i).getImagePath(),
							countryOptions.get(i).getSubtitle(),
							countryOptions.get(i).getId(),
							false);
				}
			}
		}
	}

	@Override
	public void onPacketReceived(PacketInput packet) {
		PacketType packetType = packet.getType();
		switch (packetType) {
			case PACKET_WILDEC_BILLING_OPTIONS:
				BillingOptionsResponsePacket responsePacket = (BillingOptionsResponsePacket) packet;
				// Clears the waiting indicator raised by formatAmount.
				ShopPopup.setWaiting(false, (BasePopupActivity)AppContextHolder.getContext());
				sLog.log("received! " + responsePacket.getClass());
				options = responsePacket.getOptions();
				rate = responsePacket.getRate();
				// The service list is rebuilt from the reply's flags in a fixed order. The ids 4,
				// 1, 2, 0 and 3 become a PaymentSystems value through PaymentSystems.get when one
				// is picked.
				paymentOptions  = new ArrayList<CoinPack>();
				if (responsePacket.getFeatured())
					paymentOptions.add(new CoinPack(getContext().getString(R.string.paygplay),
						null, "/Shop/images/payment_icon_5.png", 4));
				if (responsePacket.getAllowed())
					paymentOptions.add(new CoinPack(getContext().getString(R.string.paywm), null,
							"/Shop/images/payment_icon_2.png", 1));
				if (responsePacket.getEnabled())
					paymentOptions.add(new CoinPack(getContext().getString(R.string.payqiwi),
							null, "/Shop/images/payment_icon_2-03.png", 2));
				if (responsePacket.getChecked())
					paymentOptions.add(new CoinPack(getContext().getString(R.string.paymobile),
							null, "/Shop/images/payment_icon_1.png", 0));
				// SMS is offered only when the reply carries options and the device reports the
				// telephony feature.
				if (responsePacket.getOptions().size() != 0
						&& getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY))
					paymentOptions.add(new CoinPack(getContext().getString(R.string.paysms),
							null, "/Shop/images/payment_icon_4.png", 3));
				rootLayout.removeView(serviceLayout);
				serviceLayout = createOptionList(getContext().getString(R.string.payservice),
						paymentOptions, false);
				// Index 3 puts the new list back between serviceRow and sumRow.
				rootLayout.addView(serviceLayout, 3);
				// Moves from 0 to 1 after a country pick. setStep(1) doesn't read sumValues, so
				// filling them after this call still serves step 2.
				step++;
				setStep(step);
				sumValues.clear();
				sumValues.addAll(responsePacket.getOptionIds());
				billingProducts.clear();
				billingProducts.addAll(responsePacket.getOptionList());
				break;
		}
	}

	@Override
	public void onOptionSelected(final String title, final String subtitle, final String sub_path, final String path, final int id, boolean disabled){
		sLog.log("Shop onListClick currId="+id+" step="+ step);
		switch (step){
			// A country pick doesn't advance the step here; the step moves on only when the
			// billing-options reply arrives.
			case 0:
				rootLayout.removeView(countryRow);
				countryRow = createPaymentStep(title, subtitle, path, sub_path, 0, disabled);
				rootLayout.addView(countryRow, 0);
				this.selectedCountry = id;
				new UserSettings(getContext()).setBillingCountryId(id);
				formatAmount(id);
				break;
			case 1:
				rootLayout.removeView(serviceRow);
				serviceRow = createPaymentStep(title, subtitle, path, sub_path, 1, disabled);
				rootLayout.addView(serviceRow, 2);
				// From here on, the service id decides which amount list, title and submit branch
				// are used.
				paymentSystem = PaymentSystems.get(id);
				step++;
				setStep(step);
				break;
			case 2:
				rootLayout.removeView(sumRow);
				sumRow = createPaymentStep(title, subtitle, path, sub_path, 2, disabled);
				rootLayout.addView(sumRow, 4);
				// For the default amount list, id is the position i given by getDefSumOptions. It
				// is later used to index sumValues, billingProducts and options on submit.
				selectedIndex = id;
				step++;
				setStep(step);
				break;
			case 3:
				rootLayout.removeView(sumRow);
				sumRow = createPaymentStep(title, subtitle, path, sub_path, 2, disabled);
				rootLayout.addView(sumRow, 5);
				selectedIndex = id;
				step++;
				setStep(step);
				break;
		}
	}

	@Override
	protected void showStep(int step){
		setStep(step);
	}

	@Override
	protected void setupInput(EditText et, boolean action){
		// With action true, the typed text goes through onOptionSelected as the subtitle with
		// fixed id 1, so the current step handles it like a list pick. For example, in step 2
		// selectedIndex becomes 1.
		if(action){
			onOptionSelected(getContext().getString(R.string.sumtoout), et.getText().toString(),
					"200", "300", 1, true);
		} else {
			// Waiting is raised before sending. Only the SMS branch clears it here; the packet and
			// store branches leave it on.
			ShopPopup.setWaiting(true, (BasePopupActivity) AppContextHolder.getContext());
			switch (paymentSystem) {
				case WEBMONEY:
					new UserSettings(getContext()).setWmid(et.getText().toString());
					// Sends the service, the getBet value from PlayerState, the amount id at
					// selectedIndex and the typed account text, after saving that text in
					// UserSettings.
					SocketConnection.writePacket(new BillingOptionPacket(paymentSystem,
							PlayerState.getInstance().getBet(), sumValues.get(selectedIndex),
							et.getText().toString()));
					break;
				case SMS:
					ShopPopup.setWaiting(false, (BasePopupActivity) AppContextHolder.getContext());
					// Uses the prefix of the option at selectedIndex in the inherited options
					// list, which is set from the last reply.
					sendSms(options.get(selectedIndex).getPref());
					break;
				case QIWI:
					new UserSettings(getContext()).setQiwiId(et.getText().toString());
					SocketConnection.writePacket(new BillingOptionPacket(paymentSystem,
							PlayerState.getInstance().getBet(), sumValues.get(selectedIndex),
							et.getText().toString()));
					break;
				case MOBILE:
					new UserSettings(getContext()).setPhoneNumber(et.getText().toString());
					SocketConnection.writePacket(new BillingOptionPacket(paymentSystem,
							PlayerState.getInstance().getBet(), sumValues.get(selectedIndex),
							et.getText().toString()));
					break;
				case GPLAY:
					// Buys the store product at selectedIndex by name, with a JSON payload whose
					// userId field holds the getBet value.
					MoneyOption product = billingProducts.get(selectedIndex);
					((BasePopupActivity) AppContextHolder.getContext()).getActivityHelper().buyItem(
							product.getName(), " {\"userId\":" + PlayerState.getInstance().getBet() + "}");
					break;
			}
		}
	}

	private void formatAmount(int countryId){
		// Raises waiting, then requests options for countryId with the carrier code and market
		// type. onPacketReceived handles the reply.
		ShopPopup.setWaiting(true, (BasePopupActivity) AppContextHolder.getContext());
		AppLoader loader = new AppLoader((BasePopupActivity) AppContextHolder.getContext());
		SocketConnection.writePacket(new BillingOptionsV2Packet("", countryId, "",
				loader.getCarrierCode(), BuildSettings.getMarketType()));
	}

	private ArrayList<CoinPack> getDefSumOptions(){
		ArrayList<CoinPack> sumOptions = new ArrayList<CoinPack>();
		// Each label pairs the amount id with that id divided by rate and truncated by the int
		// cast, so 100 at rate 3.0 gives 33. A rate of 0 gives Infinity, which the cast turns into
		// Integer.MAX_VALUE. The subtitle is the raw id, and the option id is the position i.
		for(int i = 0; i<sumValues.size(); i++){
			sumOptions.add(new CoinPack(
					buildSumLabel(sumValues.get(i), (int)(sumValues.get(i)/rate), ""),
					String.valueOf(sumValues.get(i)),
					"/Shop/images/pokercoin_big.png", i));
		}
		return sumOptions;
	}

	protected void init(){
		skinElements = ResourceLoader
				.getScreenResources((Activity) getContext(), ActivityID.iShop);
		// rootLayout holds the children of every step.
		rootLayout = new LinearLayout(getContext());
		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		addView(rootLayout);

		countryOptions = new ArrayList<CoinPack>();
		// Country ids sent with the request are 2, 1, 3, 4 and -1. None of them is 0, which
		// refresh treats as no stored choice.
		countryOptions.add(new CoinPack(getContext().getString(R.string.countryrus), null, "/Shop/images/payment_flag_icon_1.png", 2));
		countryOptions.add(new CoinPack(getContext().getString(R.string.countryukr), null, "/Shop/images/payment__flag_icon_2.png", 1));
		countryOptions.add(new CoinPack(getContext().getString(R.string.countrykz), null, "/Shop/images/payment__flag_icon_3.png", 3));
		countryOptions.add(new CoinPack(getContext().getString(R.string.countrybr), null, "/Shop/images/payment__flag_icon_4.png", 4));
		countryOptions.add(new CoinPack(getContext().getString(R.string.countryall), null, "/Shop/images/payment__flag_icon_5.png", -1));

		// Initial service list, replaced by the one built from the first billing-options reply.
		paymentOptions = new ArrayList<CoinPack>();
		paymentOptions.add(new CoinPack(getContext().getString(R.string.paymobile),
				null, "/Shop/images/payment_icon_1.png", PaymentSystems.MOBILE.getId()));
		paymentOptions.add(new CoinPack(getContext().getString(R.string.paywm), null,
				"/Shop/images/payment_icon_2.png", PaymentSystems.WEBMONEY.getId()));
		paymentOptions.add(new CoinPack(getContext().getString(R.string.payqiwi),
				null, "/Shop/images/payment_icon_2-03.png", PaymentSystems.QIWI.getId()));
		paymentOptions.add(new CoinPack(getContext().getString(R.string.paysms),
				null, "/Shop/images/payment_icon_4.png", PaymentSystems.SMS.getId()));
		paymentOptions.add(new CoinPack(getContext().getString(R.string.paygplay),
				null, "/Shop/images/payment_icon_5.png", PaymentSystems.GPLAY.getId()));

		sumOptions = getDefSumOptions();


		countryRow = createPaymentStep(getContext().getString(R.string.country), "", null,
				"/Shop/images/payment__flag_icon_5.png", 0, false);
		countryLayout = createOptionList(getContext().getString(R.string.country),
				countryOptions, false);

		serviceRow = createPaymentStep(getContext().getString(R.string.payservice), "", null,
				null, 1, false);
		serviceLayout = createOptionList(getContext().getString(R.string.payservice),
				paymentOptions, false);

		boolean hasChipFlag = BuildSettings.hasChipFlag(getContext());

		sumRow = createPaymentStep(getContext().getString(R.string.paysum), "", null, null,
				2, hasChipFlag);
		sumLayout = createOptionList(getContext().getString(R.string.paysum),
				sumOptions, hasChipFlag);

		// paymentSystem is still null here; setStep(3) rebuilds this layout once a service has
		// been chosen.
		submitLayout = createBigInput("", "", paymentSystem,false);
		// This add order fixes the child indexes the other methods rely on: countryRow 0,
		// countryLayout 1, serviceRow 2, serviceLayout 3, sumRow 4, sumLayout 5, submitLayout 6.
		rootLayout.addView(countryRow);
		rootLayout.addView(countryLayout);
		rootLayout.addView(serviceRow);
		rootLayout.addView(serviceLayout);
		rootLayout.addView(sumRow);
		rootLayout.addView(sumLayout);
		rootLayout.addView(submitLayout);
		setStep(0);
	}
}
