/*
 * Supplies the grid rows for a list of pay channels, each showing the channel name and an icon
 * chosen from the prefix of its pay code. Rows are inflated once and then recycled through a
 * holder kept in the view's tag. getItem and getItemId return placeholders, so callers read the
 * channel list directly by position.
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

import com.pellaro.util.ResourceHelper;
import com.pellaro.model.PayChannel;

import java.util.List;

/**
 * 适配器
 */
public class PayChannelAdapter extends BaseAdapter {

    /**
     * Raw List: each element must be a PayChannel, or the cast in getView fails.
     */
    private List channels;
    private Context context; 
    	public PayChannelAdapter(Context context , List channels) {    
	        this.context = context;
	        this.channels = channels;  
	    }  
	    @Override  
	    public int getCount() {    
	        return channels.size();
	    }  
	    @Override  
	    public Object getItem(int position) {    
	        // Always null, so AdapterView.getItemAtPosition gives nothing; click handling has to
	        // index the channel list itself.
	        return null;  
	    }  
	    @Override  
	    public long getItemId(int position) {    
	        return 0;  
	    }  
	    @Override  
	    public View getView(int p, View v, ViewGroup parent) {  
	        ViewHolder item;            
	  
        	if (v == null) {
	                // Inflated with a null parent, so the layout root's layout_ attributes are not
	                // resolved against the grid.
	                v = LayoutInflater.from(context).inflate(ResourceHelper.getResourceId(context, "qytx_pyitem", "layout"), null);  
	                item = new ViewHolder(this);                 
	                item.payimage = (ImageView) v.findViewById(ResourceHelper.getResourceId(context, "payimage", "id"));          
	                item.payname  = (TextView) v.findViewById(ResourceHelper.getResourceId(context, "payname", "id"));
	                item.payl     = (LinearLayout) v.findViewById(ResourceHelper.getResourceId(context, "payli", "id"));
	                
	                v.setTag(item);
	             }else{  
	                item = (ViewHolder)v.getTag();  
	             }    
	            
	        PayChannel paydata = (PayChannel)channels.get(p);
	            // Concatenating with "" turns a null name into the text "null" rather than
	            // throwing.
	            item.payname.setText(""+paydata.getName());

	            // The first matching prefix wins. For example, "wechat_h5" gets qytx_wechat,
	            // "creditcard" and "union" codes share qytx_deposit, and an unknown code such as
	            // "bank" falls to qytx_credit.
	            if (paydata.getPayChar().startsWith("alipay")) {
				
		            item.payimage.setBackgroundResource(ResourceHelper.getResourceId(context, "qytx_alipay", "drawable"));
				}else if (paydata.getPayChar().startsWith("wechat")) {
		            item.payimage.setBackgroundResource(ResourceHelper.getResourceId(context, "qytx_wechat", "drawable"));
				}else if (paydata.getPayChar().startsWith("deposit")) {
		            item.payimage.setBackgroundResource(ResourceHelper.getResourceId(context, "qytx_deposit", "drawable"));
				}else if (paydata.getPayChar().startsWith("union")) {
		            item.payimage.setBackgroundResource(ResourceHelper.getResourceId(context, "qytx_deposit", "drawable"));
				}else if (paydata.getPayChar().startsWith("credit")) {
		            item.payimage.setBackgroundResource(ResourceHelper.getResourceId(context, "qytx_deposit", "drawable"));
				}else if (paydata.getPayChar().startsWith("platform")) {
		            item.payimage.setBackgroundResource(ResourceHelper.getResourceId(context, "qytx_ptb", "drawable"));
				}else {
		            item.payimage.setBackgroundResource(ResourceHelper.getResourceId(context, "qytx_credit", "drawable"));
				}
	       
	        return v;  
	    } 
}
