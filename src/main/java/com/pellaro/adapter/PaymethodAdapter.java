/*
 * Supplies list rows for PayData pay methods, binding the name and picking an icon from the pay
 * code's prefix; the platform method also gets a row background. Rows are recycled through an Item
 * holder stored in the view tag, so each binding step must reset anything a previous row may have
 * set.
 */
package com.pellaro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellaro.config.AppConfig;
import com.pellaro.model.PayData;

import java.util.List;

/**
 * 适配器
 */
public class PaymethodAdapter extends BaseAdapter {


	  /**
	   * Held by reference, not copied; getCount and getView read it on every call.
	   */
	  private List<PayData> list;  
	  private Context context;     
	  
	    public PaymethodAdapter(Context context, List<PayData> list) {    
	        this.context = context;
	        this.list = list;  
	    }  
	    @Override  
	    public int getCount() {    
	        return list.size();  
	    }  
	    @Override  
	    public Object getItem(int position) {    
	        // Returns null here, and getItemId returns 0 for every position, so item lookups
	        // through the AdapterView give no data.
	        return null;  
	    }  
	    @Override  
	    public long getItemId(int position) {    
	        return 0;  
	    }  
	    @Override  
	    public View getView(int p, View v, ViewGroup parent) {  
	        Item item;            
	   
	            if (v == null) {  
	                v = LayoutInflater.from(context).inflate(AppConfig.resourceId(context, "qy_payitem", "layout"), null);  
	                item = new Item();                 
	                item.payimge = (ImageView) v.findViewById(AppConfig.resourceId(context, "payimage", "id"));          
	                item.payname = (TextView) v.findViewById(AppConfig.resourceId(context, "payname", "id"));
	                item.payl= (LinearLayout) v.findViewById(AppConfig.resourceId(context, "payli", "id"));
	                
	                v.setTag(item);
	            }
	            else{  
	                item = (Item)v.getTag();  
	            }    
	            
	            PayData paydata=list.get(p);
	            // A null pay name shows as the text "null" because of the string concatenation.
	            item.payname.setText(""+paydata.getPayname());

	            // a recycled row drops the platform row background
	            item.payl.setBackground(null);
	            // Prefixes are tested in order and the first match wins: "alipay_app" gets
	            // qy_alipay, "union" and "credit" codes reuse qy_deposit, and anything unmatched,
	            // such as "bank", gets qy_credit.
	            if (paydata.getPaychar().startsWith("alipay")) {
				
		            item.payimge.setBackgroundResource(AppConfig.resourceId(context, "qy_alipay", "drawable"));
				}else if (paydata.getPaychar().startsWith("wechat")) {
		            item.payimge.setBackgroundResource(AppConfig.resourceId(context, "qy_wechat", "drawable"));
				}else if (paydata.getPaychar().startsWith("deposit")) {
		            item.payimge.setBackgroundResource(AppConfig.resourceId(context, "qy_deposit", "drawable"));
				}else if (paydata.getPaychar().startsWith("union")) {
		            item.payimge.setBackgroundResource(AppConfig.resourceId(context, "qy_deposit", "drawable"));
				}else if (paydata.getPaychar().startsWith("credit")) {
		            item.payimge.setBackgroundResource(AppConfig.resourceId(context, "qy_deposit", "drawable"));
				}else if (paydata.getPaychar().startsWith("platform")) {
		            // Only this branch sets the row background, so it has to run after the reset
		            // above; the icon is still set on payimge, as in every other branch.
		            item.payl.setBackgroundResource(AppConfig.resourceId(context, "qy_pyb", "drawable"));
		            item.payimge.setBackgroundResource(AppConfig.resourceId(context, "qy_ptb", "drawable"));
				}else {
		            item.payimge.setBackgroundResource(AppConfig.resourceId(context, "qy_credit", "drawable"));
				}
	             
	       
	        return v;  
	    } 
	  
	    //内部类  
	    class Item{                                      
	        /**
	         * getView reads and writes these fields directly; as a non-static inner class, each
	         * Item also holds a reference to its adapter.
	         */
	        private ImageView payimge;  					    
	        private TextView payname;
	        private LinearLayout payl;
	    } 



}
