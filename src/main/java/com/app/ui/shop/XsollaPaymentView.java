/*
 * Offers six fixed coin packs from 100 to 5000, shown by createOptionList. Choosing one opens the
 * device browser at a server redirect URL carrying the player id, the pack's sum and the app's
 * version code. refresh, onPacketReceived, showStep and setupInput do nothing here, so the only
 * path is list, then onOptionSelected, then browser. The constructor fills coinPacks before
 * buildLayout because the list is built from them.
 */
package com.app.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.app.main.BuildSettings;
import com.app.main.sLog;
import com.app.popup.ShopPopup;
import com.app.resources.ActivityID;
import com.app.resources.ResourceLoader;
import com.app.server.AppContextHolder;
import com.app.server.BasePopupActivity;
import com.app.server.ServerUrls;
import com.zenvevel.newPoker.R;

import java.util.ArrayList;

import simple_client.models.PlayerState;
import simple_client.paket.model.base.PacketInput;

public class XsollaPaymentView extends BasePaymentView {
	
	/**
	 * Each pack's last constructor argument equals its position in this list, which
	 * onOptionSelected receives as optionIndex.
	 */
	private ArrayList<CoinPack> coinPacks;
	
	private LinearLayout topLayout;
	
	private LinearLayout sumLayout;
	
	public XsollaPaymentView(Context context) {
		super(context);
		
		// This list must be filled before buildLayout runs, because createOptionList reads it.
		coinPacks = new ArrayList<CoinPack>();
		
		coinPacks.add(new CoinPack(buildSumLabel(100,100,"$"), "100", "/Shop/images/pokercoin_big.png",0));
		
		coinPacks.add(new CoinPack(buildSumLabel(200,200,"$"), "200", "/Shop/images/pokercoin_big.png",1));
		
		coinPacks.add(new CoinPack(buildSumLabel(300,300,"$"), "300", "/Shop/images/pokercoin_big.png",2));
		
		coinPacks.add(new CoinPack(buildSumLabel(500,500,"$"), "500", "/Shop/images/pokercoin_big.png",3));
		
		coinPacks.add(new CoinPack(buildSumLabel(1000,1000,"$"), "1000", "/Shop/images/pokercoin_big.png",4));
		
		coinPacks.add(new CoinPack(buildSumLabel(5000,5000,"$"), "5000", "/Shop/images/pokercoin_big.png",5));
		
		buildLayout();
	}
	
	@Override
	public void refresh(){}
	
	@Override
	public void onPacketReceived(PacketInput packet){}
	
	@Override
	public void onOptionSelected(String productId, String optionName, String optionPrice, String optionCurrency, int optionIndex,
			boolean sendSms){
		// An optionIndex outside 0 to 5 makes coinPacks.get below throw IndexOutOfBoundsException.
		selectedIndex = optionIndex;
		
		ShopPopup.setWaiting(false, (BasePopupActivity)AppContextHolder.getContext());
		
		// If the package lookup fails, this stays empty and app_version is sent with no value.
		String versionName = "";
		try {
			PackageInfo pinfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
			// The version code, not the version name, goes into the URL.
			versionName = String.valueOf(pinfo.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// The query carries the player id from getBet, the selected pack's sum and the version
		// code.
		String paymentUrl = ServerUrls.getServerUrl()+"/XsollaUserRedirectServlet?user_id="+PlayerState.getInstance().getBet()+
				"&sum="+coinPacks.get(selectedIndex).getSum()+"&app_version="+versionName;
	    
		sLog.log("xsolla", "payurl="+paymentUrl);
		
		Intent browserIntent = new Intent(Intent.ACTION_VIEW);
		browserIntent.setData(Uri.parse(paymentUrl));
		getContext().startActivity(browserIntent);
		
	}
	
	@Override
	protected void showStep(int step){
	}
	
	@Override
	protected void setupInput(EditText input, boolean sendSms){
	}
	
	protected void buildLayout(){
		
		// skinElements is loaded here before any of the layout is built.
		skinElements = ResourceLoader.getScreenResources((Activity)getContext(), ActivityID.iShop);

		topLayout = new LinearLayout(getContext());
		topLayout.setLayoutParams(
				new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT));
		topLayout.setOrientation(LinearLayout.VERTICAL);
		addView(topLayout);		
		
		// The chip flag is passed on to createOptionList as needGet.
		boolean needGet = BuildSettings.hasChipFlag(getContext());
		
		sumLayout = 
				createOptionList(
						getContext().getString(R.string.paysum), coinPacks, needGet);
		topLayout.addView(sumLayout);
		
		sumLayout.setVisibility(LinearLayout.VISIBLE);
		
	}
	
}
