/*
 * Hands a pay URL from the launching Intent to whatever app handles ACTION_VIEW, then shows a
 * result dialog whose listener closes the activity. onCreate fixes the order: read the "url"
 * extra, start the viewer, then show the dialog. The dialog reference is kept so that showResult
 * builds it at most once.
 */
package com.pellaro.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellaro.config.AppConfig;
import com.pellaro.model.PaymentInfo;
import com.pellaro.view.PayResultDialog;

public class QytxPymentActivity extends QytxBaseActivity {
	

	public PaymentInfo payInfo;
	public String appKey="";		 //游戏appKey
	public String agent="";		    
	public String serverId="";	    //区服id
	public String billNo="";	    //支付订单号
	public String amount="";		//支付金额
	public String extraInfo="";	
	public String subject="";	
	public String uid="";		
	public String isTest="";	    
	public String oritation="";	  
	public String pt="";	
	public String gudinjine="";	
	
	private GridView mCardgrid;
	private TextView mQusername;
	private TextView mQihpone;
	private TextView mQqq;
	private ImageView mIvback;
	private TextView mQmoeny;

	private PayResultDialog mQresultdialog;
	private String gameuid;
	private String roleid;
	private String rolename;
	private String level;
	private String url="";
	
	/**
	 * Nothing is loaded into a WebView here: it starts an external viewer, and startActivity
	 * throws ActivityNotFoundException when no app accepts the URL's scheme.
	 */
	public void Loadwebview(final String url)
	{
		Intent intent = new Intent();        
		intent.setAction(Intent.ACTION_VIEW);    
	    Uri content_url = Uri.parse(url);   
	    intent.setData(content_url);  
	    startActivity(intent);
	}
	
	
	
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

	     if (getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {
			} else{
			}
		// The launching Intent must carry a "url" extra; the activity has no other source for it.
		url= getIntent().getExtras().getString("url");
		Loadwebview(url);
		showResult("支付结果请查看订单记录");
		
	}
	
	
	public void showResult(String result){

		// The dialog is built only on the first call; later calls leave the existing dialog and
		// its first message unchanged.
		if(mQresultdialog==null){
			mQresultdialog=new PayResultDialog(this, getResources().getIdentifier(
					"qytx_MyDialog", "style", getPackageName()),result, new PayResultDialog.ResultListener() {
				@Override
				public void onClick(View v) {
					// Both branches dismiss the dialog, send "close" and finish, so any view that
					// triggers the listener ends the activity.
					if (v.getId()==AppConfig.resourceId(QytxPymentActivity.this, "resultbutton", "id")) {
						if(mQresultdialog!=null){
							mQresultdialog.dismiss();	
						}
						callBack("close");
						finish();
					}else {
						if(mQresultdialog!=null){
							mQresultdialog.dismiss();
						}
						callBack("close");
						finish();
					}			
				}
			});
			// Not cancelable, so the back key or an outside touch cannot dismiss it; the listener
			// is the only way out.
			mQresultdialog.setCancelable(false);
			mQresultdialog.show();
		}

	}
}
