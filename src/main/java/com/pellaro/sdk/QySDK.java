package com.pellaro.sdk;

import android.content.Context;

import com.pellaro.config.AppConfig;
import com.pellaro.config.WebApi;
import com.pellaro.httpnew.CallBackString;
import com.pellaro.utils.DeviceInfo;
import com.pellaro.utils.FileHelper;
import com.pellaro.utils.Utils;

import java.util.HashMap;

/**
 * Single entry point for the server calls. Each start method builds a flat map of string fields,
 * signs it with the caller's secret, and passes it with the callback to
 * WebApi.startThreadRequest.
 */
public class QySDK {
	/**
	 * Created lazily by get(). The deviceInfo and fileHelper fields live on this one object, so
	 * they carry over from one call to the next.
	 */
	private static QySDK instance;
	public static String LOGTAG="SDK";
	DeviceInfo deviceInfo;
	FileHelper fileHelper;
	/**
	 * Sent as the "device" field in every request, always as the text "1".
	 */
	private static int DEVICE=1;
	private QySDK(){
		
	}
	/**
	 * Returns the same object on every call; only the first call constructs it.
	 */
	public static QySDK get(){
		if(instance==null){
			instance=new QySDK();
		}
		return instance;
	}
	
	/**
	 * 初始化函数
	 * @param context
	 * @param appid
	 * @param secret
	 * @param ver
	 * @param callback
	 */
	public void startInit(Context context,int appid,String secret,String ver,CallBackString callback){
		// DeviceInfo is built once, from the Context of whichever start method runs first.
		// Contexts passed to later calls are not used for it.
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		// FileHelper is created only here, so this is the only method that reads the stored token
		// through it.
		if(fileHelper==null){
			fileHelper=new FileHelper(context);
		}
		// Every value is turned into a String with +"". An int appid of 1001 becomes "1001", and a
		// null argument becomes the four-letter text "null", so no entry in the map is null.
		HashMap<String , String> map = new HashMap<String , String>();
		//appid
		map.put("appid", appid+"");
		//ver
		map.put("ver", ver+"");
		//device
		map.put("device", DEVICE+"");
		//udid
		map.put("udid", deviceInfo.getUuid()+"");
		//imei
		map.put("imei", deviceInfo.getImei()+"");
		//screen
		map.put("screen", deviceInfo.getDeviceScreen()+"");
		//serial
		map.put("serial", deviceInfo.getSerialId()+"");
		//mobile
		map.put("mobile", deviceInfo.getNativePhoneNumber()+"");
		//systeminfo
		map.put("systeminfo", deviceInfo.getSystemInfo()+"");
		//requestid
		map.put("requestid", System.currentTimeMillis()+"");
		//sysversion
		map.put("sysversion", deviceInfo.getSystemVer()+"");
		//sdkversion
		map.put("sdkversion", "3.6");
		//pkversion
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		//model
		map.put("model", deviceInfo.getModel()+"");
		//imsi
		map.put("imsi", deviceInfo.getImsi()+"");
		//mac
		map.put("mac", deviceInfo.getMac()+"");
		//idfa
		map.put("idfa", "");
		//idfv
		map.put("idfv", "");
		//iscrack
		map.put("iscrack",1+"");
		//ua
		map.put("ua", "");
		//detoken
		map.put("detoken", fileHelper.gettoke()+"");
		//pkgname
		map.put("packname", Utils.getPackageName(context)+"");
		//sign
		map.put("sign", Utils.getmap(map,secret));
		// The sign is computed from the map after every other field is in it. A field put or
		// changed after that point would not be covered by the sign, so the sign must stay the
		// last put before the request.
		WebApi.startThreadRequest(context, WebApi.ACTION_INIT, callback,
				map);
	}
	
	/**
	 * 调用注册函数
	 * @param context
	 * @param appid
	 * @param secret
	 * @param ver
	 * @param uname 用户帐号
	 * @param pwd 密码
	 * @param yzm 验证码
	 * @param visitor 游客uid（游客登录需要上传）一般情况不需要上传，特此说明
	 * @param callback
	 */
	public void startRegister(Context context,int appid,String secret,String ver,
			String uname,String pwd,String yzm,String visitor,CallBackString callback){
		// This path creates only deviceInfo, never fileHelper.
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		// AppConfig.Sessid and AppConfig.Token are read at the moment of the call. If they are
		// still null then, they are sent as "null".
		HashMap<String , String> map = new HashMap<String , String>();
		//appid
		map.put("appid", appid+"");
		//ver
		map.put("ver", ver+"");
		//device
		map.put("device", DEVICE+"");
		//udid
		map.put("udid", deviceInfo.getUuid()+"");
		//sdkversion
		map.put("sdkversion", "3.6");
		//pkversion
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		//requestid
		map.put("requestid", System.currentTimeMillis()+"");
		//sessid
		map.put("sessid", AppConfig.Sessid+"");
		//token
		map.put("token", AppConfig.Token+"");
		//uname
		map.put("uname", uname+"");
		//password
		map.put("password", pwd+"");
		//verifycode
		map.put("verifycode", yzm+"");
		//visitor这个可能为空
		map.put("visitor", visitor+"");
		//pkgname
		map.put("packname", Utils.getPackageName(context)+"");
		//sign
		map.put("sign", Utils.getmap(map,secret));
		// A null visitor is still sent, as the text "null", and is included in the signed fields.
		WebApi.startThreadRequest(context, WebApi.ACTION_REGISTER, callback,
				map);
	}
	
	/**
	 * 调用登录函数
	 * @param context
	 * @param appid
	 * @param secret
	 * @param ver
	 * @param uname 用户帐号(登录帐号或者游客登录的UID)
	 * @param pwd 密码
	 * @param callback
	 */
	public void startLogon(Context context,int appid,String secret,String ver,
			String uname,String pwd,CallBackString callback){
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		// The requestid is the millisecond clock as text, such as a 13-digit number. Two requests
		// built in the same millisecond carry the same id.
		HashMap<String , String> map = new HashMap<String , String>();
		//appid
		map.put("appid", appid+"");
		//ver
		map.put("ver", ver+"");
		//device
		map.put("device", DEVICE+"");
		//udid
		map.put("udid", deviceInfo.getUuid()+"");
		//sdkversion
		map.put("sdkversion", "3.6");
		//pkversion
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		//requestid
		map.put("requestid", System.currentTimeMillis()+"");
		//sessid
		map.put("sessid", AppConfig.Sessid+"");
		//token
		map.put("token", AppConfig.Token+"");
		//uname
		map.put("uname", uname+"");
		//password
		map.put("password", pwd+"");
		//pkgname
		map.put("packname", Utils.getPackageName(context)+"");
		//sign
		map.put("sign", Utils.getmap(map,secret));
		// The uname may be an account name or a guest uid, and it is sent unchanged.
		WebApi.startThreadRequest(context, WebApi.ACTION_LOGON, callback,
				map);
	}
	
	/**
	 * 调用更新函数
	 * @param context
	 * @param appid
	 * @param secret
	 * @param ver
	 * @param callback
	 */
	public void startUpdateApp(Context context,int appid,String secret,String ver,CallBackString callback){
		// Here the only value read from deviceInfo is the app version. No udid is put into this
		// map.
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		HashMap<String , String> map = new HashMap<String , String>();
		//appid
		map.put("appid", appid+"");
		//ver
		map.put("ver", ver+"");
		//device
		map.put("device", DEVICE+"");
		//sdkversion
		map.put("sdkversion", "3.6");
		//pkversion
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		//requestid
		map.put("requestid", System.currentTimeMillis()+"");
		//sessid
		map.put("sessid", AppConfig.Sessid+"");
		//token
		map.put("token", AppConfig.Token);
		//pkgname
		map.put("packname", Utils.getPackageName(context)+"");
		//sign
		map.put("sign", Utils.getmap(map,secret));
		WebApi.startThreadRequest(context, WebApi.ACTION_UPDATE, callback,
				map);
	}
	
	/**
	 * 调用退出函数
	 * @param context
	 * @param appid
	 * @param secret
	 * @param ver
	 * @param callback
	 */
	public void startLoginout(Context context,int appid,String secret,String ver,CallBackString callback){
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		HashMap<String , String> map = new HashMap<String , String>();
		//appid
		map.put("appid", appid+"");
		//ver
		map.put("ver", ver+"");
		//device
		map.put("device", DEVICE+"");
		//udid
		map.put("udid", deviceInfo.getUuid()+"");
		//sdkversion
		map.put("sdkversion", "3.6");
		//pkversion
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		//requestid
		map.put("requestid", System.currentTimeMillis()+"");
		//sessid
		map.put("sessid", AppConfig.Sessid+"");
		//token
		map.put("token", AppConfig.Token+"");
		//pkgname
		map.put("packname", Utils.getPackageName(context)+"");
		//sign
		map.put("sign", Utils.getmap(map,secret));
		WebApi.startThreadRequest(context, WebApi.ACTION_LOGINOUT, callback,
				map);
	}
	
	/**
	 * 调用充值函数
	 * @param context
	 * @param appid
	 * @param secret
	 * @param ver
	 * @param callback
	 * @param uid 当前用户登录成功后返回的UID
	 * @param amount 充值金额
	 * @param paytarget 支付渠道
	 * @param paychar 付费代码
	 * @param pwd 密码
	 * @param billno 订单号
	 * @param extrainfo 透传参数
	 * @param subject 商品名称
	 * @param serverid  充值用户服务器编号
	 * @param istest		是否是测试支付
	 * @param rolename	角色名称
	 * @param rolelevel   角色等级
	 * @param roleid		角色id
	 */
	public void startCenterToPay(Context context,int appid,String secret,String ver,
			String uid,String amount,String paytarget,String paychar,
			String pwd,String billno,String extrainfo,String subject,String serverid,
			String istest,String rolename,String rolelevel,String roleid,
			CallBackString callback){
		// Amount, billno and the other order fields are sent as given, with no format check in
		// this method.
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		HashMap<String , String> map = new HashMap<String , String>();
		//appid
		map.put("appid", appid+"");
		//ver
		map.put("ver", ver+"");
		//device
		map.put("device", DEVICE+"");
		//udid
		map.put("udid", deviceInfo.getUuid()+"");
		//sdkversion
		map.put("sdkversion", "3.6");
		//pkversion
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		//requestid
		map.put("requestid", System.currentTimeMillis()+"");
		//sessid
		map.put("sessid", AppConfig.Sessid+"");
		//token
		map.put("token", AppConfig.Token+"");
		
		//uid
		map.put("uid", uid+"");
		//amount
		map.put("amount", amount+"");
		//paytarget
		map.put("paytarget", paytarget+"");
		//paychar
		map.put("paychar", paychar+"");
		//pwd
		map.put("pwd", pwd+"");
		//billno
		map.put("billno", billno+"");
		//extrainfo
		map.put("extrainfo", extrainfo+"");
		//subject
		map.put("subject", subject+"");
		//serverid
		map.put("serverid", serverid+"");
		//istest
		map.put("istest", istest+"");
		//pkgname
		map.put("packname", Utils.getPackageName(context)+"");
		
		//rolename
		map.put("rolename", rolename+"");
		//rolelevel
		map.put("rolelevel", rolelevel+"");
		
		//roleid
		map.put("roleid", roleid+"");
		
		//sign
		map.put("sign", Utils.getmap(map,secret));
		// Every order field, including uid, amount and billno, is covered by the sign because each
		// one is put before it.
		WebApi.startThreadRequest(context, WebApi.ACTION_CENTERTOPAY, callback,
				map);
	}
	
	/**
	 * 发送手机验证码
	 * @param context
	 * @param appid
	 * @param secret
	 * @param ver
	 * @param mobile  手机号码
	 * @param type  验证码类型
	 * @param callback
	 */
	public void startRequestSMS(Context context,int appid,String secret,String ver,String mobile,String type,CallBackString callback){
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		HashMap<String , String> map = new HashMap<String , String>();
		//appid
		map.put("appid", appid+"");
		//ver
		map.put("ver", ver+"");
		//device
		map.put("device", DEVICE+"");
		//udid
		map.put("udid", deviceInfo.getUuid()+"");
		//sdkversion
		map.put("sdkversion", "3.6");
		//pkversion
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		//requestid
		map.put("requestid", System.currentTimeMillis()+"");
		//sessid
		map.put("sessid", AppConfig.Sessid+"");
		//token
		map.put("token", AppConfig.Token+"");
		
		//mobile
		map.put("mobile", mobile+"");
		//type
		map.put("type", type+"");
		
		//pkgname
		map.put("packname", Utils.getPackageName(context)+"");
		//sign
		map.put("sign", Utils.getmap(map,secret));
		WebApi.startThreadRequest(context, WebApi.ACTION_SMS, callback,
				map);
	}
	
	/**
	 * 调用初始化函数
	 * @param context
	 * @param appid
	 * @param secret
	 * @param ver
	 * @param callback
	 */
	public void  startFusionInit(Context context,int appid,String secret,String ver,CallBackString callback){
		// This map names the package field "packagename" rather than "packname". Since the key is
		// part of the signed map, renaming it changes both the request and its sign.
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		HashMap<String , String> map = new HashMap<String , String>();
		//appid
		map.put("appid", appid+"");
		//ver
		map.put("ver", ver+"");
		//device
		map.put("device", DEVICE+"");
		//udid
		map.put("udid", deviceInfo.getUuid()+"");
		//imei
		map.put("imei", deviceInfo.getImei()+"");
		//screen
		map.put("screen", deviceInfo.getDeviceScreen()+"");
		//serial
		map.put("serial", deviceInfo.getSerialId()+"");
		//mobile
		map.put("mobile", deviceInfo.getNativePhoneNumber()+"");
		//systeminfo
		map.put("systeminfo", deviceInfo.getSystemInfo()+"");
		//requestid
		map.put("requestid", System.currentTimeMillis()+"");
		//sysversion
		map.put("sysversion", deviceInfo.getSystemVer()+"");
		//sdkversion
		map.put("sdkversion", "3.6");
		//pkversion
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		//model
		map.put("model", deviceInfo.getModel()+"");
		//imsi
		map.put("imsi", deviceInfo.getImsi()+"");
		//mac
		map.put("mac", deviceInfo.getMac()+"");
		//idfa
		map.put("idfa", "");
		//idfv
		map.put("idfv", "");
		//iscrack
		map.put("iscrack",1+"");
		//ua
		map.put("ua", "");
		//pkgname
		map.put("packagename", Utils.getPackageName(context)+"");
		//sign
		map.put("sign", Utils.getmap(map,secret));
		// The endpoint here is written inline instead of taken from a WebApi constant.
		WebApi.startThreadRequest(context, "https://api.gamesdk.example/Api/Common/FusionInit",
				callback, map);
	}
	
	/**
	 * 调用登录函数
	 * @param context
	 * @param appid
	 * @param secret
	 * @param ver
	 * @param callback
	 */
	public void  startFusionLogin(Context context,int appid,String secret,String ver,String verinfo,CallBackString callback){
		// The verinfo argument is sent unchanged in its own field and is signed along with the
		// rest.
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		HashMap<String , String> map = new HashMap<String , String>();
		//appid
		map.put("appid", appid+"");
		//ver
		map.put("ver", ver+"");
		//device
		map.put("device", DEVICE+"");
		//udid
		map.put("udid", deviceInfo.getUuid()+"");
		//sdkversion
		map.put("sdkversion", "3.6");
		//pkversion
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		//requestid
		map.put("requestid", System.currentTimeMillis()+"");
		//sessid
		map.put("sessid", AppConfig.Sessid+"");
		//token
		map.put("token", AppConfig.Token+"");
		//verinfo
		map.put("verinfo", verinfo+"");
		//pkgname
		map.put("packagename", Utils.getPackageName(context)+"");
		//sign
		map.put("sign", Utils.getmap(map,secret));
		WebApi.startThreadRequest(context, "https://api.gamesdk.example/Api/Common/FusionLogin",
				callback, map);
	}
	
	/**
	 *  获取充值快捷渠道
	 * @param context
	 * @param appid
	 * @param secret
	 * @param ver
	 * @param callback
	 */
	public void  startGetPay(Context context,int appid,String secret,String ver,String platform,CallBackString callback){
		// The platform argument selects which shortcut channels are requested, and it is part of
		// the signed fields.
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		HashMap<String , String> map = new HashMap<String , String>();
		//appid
		map.put("appid", appid+"");
		//ver
		map.put("ver", ver+"");
		//device
		map.put("device", DEVICE+"");
		//udid
		map.put("udid", deviceInfo.getUuid()+"");
		//sdkversion
		map.put("sdkversion", "3.6");
		//pkversion
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		//requestid
		map.put("requestid", System.currentTimeMillis()+"");
		//platform
		map.put("platform", platform+"");
		//sessid
		map.put("sessid", AppConfig.Sessid+"");
		//token
		map.put("token", AppConfig.Token+"");
		//pkgname
		map.put("packname", Utils.getPackageName(context)+"");
		//sign
		map.put("sign", Utils.getmap(map,secret));
		WebApi.startThreadRequest(context, WebApi.ACTION_GETPAY,
				callback, map);
	}
	
	/**
	 * 调用充值函数
	 * @param context
	 * @param appid
	 * @param secret
	 * @param ver
	 * @param callback
	 * @param verinfo  快捷渠道代码
	 * @param billno 订单号
	 * @param amount 充值金额
	 * @param extrainfo 透传
	 * @param serverid 充值用户服务器ID
	 * @param istest 是否是测试充值
	 * @param rolename 角色名称
	 * @param rolelevel 角色等级
	 * @param roleid 角色ID
	 *
	 */
	public void  startFusionPay(Context context,int appid,String secret,String ver,
			String verinfo,String billno,String amount,
			String extrainfo,String serverid,String istest,String rolename,String rolelevel,String roleid,
			CallBackString callback){
		// This method carries the same role and server fields as startCenterToPay. It has no uid,
		// paytarget, paychar, pwd or subject, so those are not part of its sign.
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		HashMap<String , String> map = new HashMap<String , String>();
		//appid
		map.put("appid", appid+"");
		//ver
		map.put("ver", ver+"");
		//device
		map.put("device", DEVICE+"");
		//udid
		map.put("udid", deviceInfo.getUuid()+"");
		//sdkversion
		map.put("sdkversion", "3.6");
		//pkversion
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		//requestid
		map.put("requestid", System.currentTimeMillis()+"");
		//sessid
		map.put("sessid", AppConfig.Sessid+"");
		//token
		map.put("token", AppConfig.Token+"");
		//verinfo
		map.put("verinfo", verinfo+"");
		//billno
		map.put("billno", billno+"");
		//amount
		map.put("amount", amount+"");
		//extrainfo
		map.put("extrainfo", extrainfo+"");
		//serverid
		map.put("serverid", serverid+"");
		//istest
		map.put("istest", istest+"");
		//rolename
		map.put("rolename", rolename+"");
		//rolelevel
		map.put("rolelevel", rolelevel+"");
		//roleid
		map.put("roleid", roleid+"");
		
		
		//sign
		map.put("sign", Utils.getmap(map,secret));
		// The endpoint is written inline, and the map uses the key spelling "packname" as given
		// here.
		WebApi.startThreadRequest(context, "https://api.gamesdk.example/Api/Member/FusionPay",
				callback, map);
	}
	
	/**
	 * 角色上报函数
	 * @param context
	 * @param appid
	 * @param secret
	 * @param ver
	 * @param uid 用户Uid
	 * @param serverid 区服ID
	 * @param servername 区服名称
	 * @param roleid 角色ID
	 * @param rolename 角色名称
	 * @param rolelevel 角色等级
	 * @param callback
	 */
	public void startRoleinfo(Context context,int appid,String secret,String ver,
			String uid,String serverid,String servername,String roleid,String rolename,String rolelevel
			,CallBackString callback){
		
		// Only udid is read from deviceInfo in this method. The Sessid is taken from AppConfig at
		// the time of the call.
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		HashMap<String , String> map = new HashMap<String , String>();
		//appid
		map.put("appid", appid+"");
		//ver
		map.put("ver", ver+"");
		//device
		map.put("device", DEVICE+"");
		//udid
		map.put("udid", deviceInfo.getUuid()+"");
		//serverid
		map.put("serverid", serverid+"");
		//servername
		map.put("servername", servername+"");
		//roleid
		map.put("roleid", roleid+"");
		//sessid
		map.put("sessid", AppConfig.Sessid+"");
		//uid
		map.put("uid", uid+"");
		//idfa
		map.put("idfa", "");
		//rolename
		map.put("rolename", rolename+"");
		
		//rolelevel
		map.put("rolelevel", rolelevel+"");
		
		//packname
		map.put("packname", Utils.getPackageName(context)+"");
		//sign
		map.put("sign", Utils.getmap(map,secret));
		WebApi.startThreadRequest(context, WebApi.ACTION_ROLEINFO, callback,
				map);
		
	}
	
	/**
	 * 调取实名认证
	 * @param context
	 * @param appid
	 * @param secret
	 * @param callback
	 */
	public void startShiming(Context context,int appid,String secret,CallBackString callback){
		
		// This method receives no ver, so its map has neither a ver nor a udid field.
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		HashMap<String , String> map = new HashMap<String , String>();
		//appid
		map.put("appid", appid+"");
		//device
		map.put("device", DEVICE+"");
		//sdkversion
		map.put("sdkversion", "3.6");
		//pkversion
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		//requestid
		map.put("requestid", System.currentTimeMillis()+"");
		//sessid
		map.put("sessid", AppConfig.Sessid+"");
		//token
		map.put("token", AppConfig.Token+"");
		//packname
		map.put("packname", Utils.getPackageName(context)+"");
		//sign
		map.put("sign", Utils.getmap(map,secret));
		WebApi.startThreadRequest(context, WebApi.ACTION_SHIMING, callback,
				map);
		
	}
	
	/**
	 * 短信充值函数
	 * @param context
	 * @param appid
	 * @param secret
	 * @param ver
	 * @param uid 用户Uid
	 * @param amount 充值金额
	 * @param paytarget 支付渠道
	 * @param paychar 付费代码
	 * @param pwd 密码
	 * @param billno 订单号
	 * @param extrainfo 透传参数
	 * @param subject 商品名称
	 * @param serverid 充值用户服务器编号
	 * @param istest 是否是测试支付
	 * @param rolename 角色名称
	 * @param rolelevel 角色等级
	 * @param roleid 角色id
	 * @param callback
	 */
	public void startsmsPay(Context context,int appid,String secret,String ver,
			String uid,String amount,String paytarget,String paychar,
			String pwd,String billno,String extrainfo,String subject,String serverid,
			String istest,String rolename,String rolelevel,String roleid,
			CallBackString callback){
		// The field set matches startCenterToPay key for key, and the request goes to the same
		// WebApi action.
		if(deviceInfo==null){
			deviceInfo=new DeviceInfo(context);
		}
		HashMap<String , String> map = new HashMap<String , String>();
		//appid
		map.put("appid", appid+"");
		//ver
		map.put("ver", ver+"");
		//device
		map.put("device", DEVICE+"");
		//udid
		map.put("udid", deviceInfo.getUuid()+"");
		//sdkversion
		map.put("sdkversion", "3.6");
		//pkversion
		map.put("pkversion", deviceInfo.getAppVersion()+"");
		//requestid
		map.put("requestid", System.currentTimeMillis()+"");
		//sessid
		map.put("sessid", AppConfig.Sessid+"");
		//token
		map.put("token", AppConfig.Token+"");
		//uid
		map.put("uid", uid+"");
		//amount
		map.put("amount", amount+"");
		//paytarget
		map.put("paytarget", paytarget+"");
		//paychar
		map.put("paychar", paychar+"");
		//pwd
		map.put("pwd", pwd+"");
		//billno
		map.put("billno", billno+"");
		//extrainfo
		map.put("extrainfo", extrainfo+"");
		//subject
		map.put("subject", subject+"");
		//serverid
		map.put("serverid", serverid+"");
		//istest
		map.put("istest", istest+"");
		//rolename
		map.put("rolename", rolename+"");
		//rolelevel
		map.put("rolelevel", rolelevel+"");
		//roleid
		map.put("roleid", roleid+"");
		//pkgname
		map.put("packname", Utils.getPackageName(context)+"");
		//sign
		map.put("sign", Utils.getmap(map,secret));
		WebApi.startThreadRequest(context, WebApi.ACTION_CENTERTOPAY, callback,
				map);
	}

}
