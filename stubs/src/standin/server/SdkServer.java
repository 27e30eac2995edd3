/*
 * Stand-in for the SDK servers (the QYTX/CY SDK host, the fusion host and the Pool SDK game
 * server): one small HTTP server on 127.0.0.1. It answers each endpoint from what it is sent and
 * keeps accounts, SMS codes and orders in memory. Whoever runs the app starts it and points the
 * SDK's URLs at it with the system property "sdk.server" (see UrlHttpUtil).
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * startAndPoint binds port 0 on loopback, so the system picks a free port, routes every path to
 * handle, and publishes base() in the sdk.server property. For /apk/ paths, handle returns 64 KiB
 * of bytes seeded by the path's hash, which are the same for the same path; other requests have
 * their form body decoded by parse and routed by answer. An unknown path gets 404 with result
 * false, and any exception gets 500 with its text. Replies carry result, msg and data through ok
 * and fail, except the /pool ones, which carry code. One serial counter, starting at 1001, numbers
 * uids, orders and visitor names.
 */
public class SdkServer {
    /** Per-app and per-user answers: "iscut.APPID", "payself.APPID", "valid.UNAME", "banned.OPENID". */
    public final Map<String, String> settings = new ConcurrentHashMap<>();
    /** The codes sent by SMS, by mobile number: what the phone would receive. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String[]> accounts = new ConcurrentHashMap<>();
    private final AtomicInteger serial = new AtomicInteger(1000);
    private final Random random = new Random();
    private HttpServer server;

    /** Starts on a free loopback port and points the SDK's URLs at it. */
    public static SdkServer startAndPoint() throws IOException {
        SdkServer s = new SdkServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        System.setProperty("sdk.server", s.base());
        return s;
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        try {
            if (path.startsWith("/apk/")) {
                body = new byte[64 * 1024];
                new Random(path.hashCode()).nextBytes(body);
            } else {
                Map<String, String> form = parse(ex.getRequestBody());
                System.out.println("[sdk-server] " + path + " " + form);
                JSONObject answer = answer(path, form);
                if (answer == null) {
                    status = 404;
                    answer = new JSONObject().put("result", false).put("msg", "no such api");
                }
                System.out.println("[sdk-server] -> " + answer);
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private JSONObject answer(String path, Map<String, String> f) throws Exception {
        String appid = f.getOrDefault("appid", "");
        switch (path) {
            case "/Api/Common/FusionInit":
            case "/Api/Common/SdkInit":
                return ok(new JSONObject().put("token", hash("token" + f.get("udid") + appid))
                        .put("sessid", hash("sess" + f.get("udid") + appid).substring(0, 16))
                        .put("fpwd", base() + "/fpwd").put("iscut", settings.getOrDefault("iscut." + appid, "0")));
            case "/Api/Common/FusionLogin": {
                JSONArray info = new JSONArray(f.getOrDefault("verinfo", "[]"));
                String uid = info.length() > 0 ? info.getJSONObject(0).optString("uid") : "";
                if (uid.isEmpty()) {
                    return fail("渠道用户信息为空");
                }
                if (settings.containsKey("banned." + uid)) {
                    return fail("账号已封禁");
                }
                return ok(user("qy" + uid, "", "qy" + uid, info.getJSONObject(0).optString("sessid")).put("ext", "cb" + appid));
            }
            case "/Api/Member/FusionPay":
                return ok(new JSONObject().put("orderid", "QY" + f.get("billno"))
                        .put("payself", "1".equals(settings.get("payself." + appid)) ? 1 : 0)
                        .put("purl", base() + "/pay?billno=" + f.get("billno") + "&amount=" + f.get("amount")));
            case "/Api/Member/Loginout":
            case "/Api/Rolemember/Roleinfo":
                return new JSONObject().put("result", true);
            case "/Api/Common/RequestSMS": {
                String mobile = f.getOrDefault("mobile", "");
                if (!mobile.matches("1\\d{10}")) {
                    return fail("手机号码格式错误");
                }
                smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
                return new JSONObject().put("result", true).put("msg", "验证码已发送");
            }
            case "/Api/Common/Register":
                return register(f);
            case "/Api/Common/Login": {
                String[] a = accounts.get(f.getOrDefault("uname", ""));
                if (a == null || !a[0].equals(f.get("password"))) {
                    return fail("账号或密码错误");
                }
                return ok(user(f.get("uname"), a[0], a[1], f.get("sessid")));
            }
            case "/Api/Member/GetPay": {
                JSONArray list = new JSONArray();
                String[][] channels = {{"alipay", "支付宝"}, {"wechat", "微信支付"}, {"platform", "平台币"}, {"smspay", "短信支付"}, {"credit", "信用卡"}};
                for (String[] c : channels) {
                    list.put(new JSONObject().put("paychar", c[0]).put("payname", c[1]));
                }
                return ok(list);
            }
            case "/Api/Member/CenterToPay":
                return order(f);
            case "/pool/login_check": {
                String openId = f.getOrDefault("openId", "");
                if (!hash("jq" + openId).equals(f.get("token")) || settings.containsKey("banned." + openId)) {
                    return new JSONObject().put("code", 1).put("msg", "登录校验失败");
                }
                return new JSONObject().put("code", 0).put("openId", openId).put("userType", "1")
                        .put("timestamp", f.get("timestamp")).put("serverSign", hash(openId + f.get("timestamp")));
            }
            case "/pool/create_order": {
                if (!f.getOrDefault("amount", "").matches("[1-9]\\d*(\\.\\d+)?")) {
                    return new JSONObject().put("code", 1).put("msg", "金额错误");
                }
                return new JSONObject().put("code", 0).put("queryId", "PO" + serial.incrementAndGet());
            }
            default:
                return null;
        }
    }

    private JSONObject register(Map<String, String> f) throws Exception {
        String uname = f.getOrDefault("uname", "");
        String pwd = f.getOrDefault("password", "");
        if ("1".equals(f.get("visitor"))) {
            // 申请账号: a fresh account for this device
            uname = "qy" + hash(f.get("udid") + serial.incrementAndGet()).substring(0, 8);
            pwd = hash(uname).substring(0, 6);
        } else if (!f.getOrDefault("verifycode", "").isEmpty()) {
            if (!f.get("verifycode").equals(smsCodes.get(uname))) {
                return fail("验证码错误");
            }
        }
        if (uname.isEmpty() || pwd.isEmpty()) {
            return fail("账号或密码为空");
        }
        if (accounts.containsKey(uname)) {
            return fail("账号已存在");
        }
        String uid = String.valueOf(serial.incrementAndGet());
        accounts.put(uname, new String[]{pwd, uid});
        return ok(user(uname, pwd, uid, f.get("sessid")));
    }

    private JSONObject order(Map<String, String> f) throws Exception {
        String paychar = f.getOrDefault("paychar", "");
        String orderid = "CP" + serial.incrementAndGet();
        switch (paychar) {
            case "alipay":
                return ok(new JSONObject().put("orderinfo", base() + "/pay?order=" + orderid + "&amount=" + f.get("amount")));
            case "wechat":
                return ok(new JSONObject().put("orderinfo", orderid).put("extrainfo", "prepayid=" + orderid));
            case "platform":
                return ok(new JSONObject().put("orderinfo", orderid).put("detail", "平台币支付" + f.get("amount") + "元"));
            case "smspay":
                return ok(new JSONObject().put("orderinfo", orderid).put("detail", "短信支付" + f.get("amount") + "元"));
            default:
                return fail("该支付方式暂不可用");
        }
    }

    private JSONObject user(String uname, String pwd, String uid, String sessid) throws Exception {
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        return new JSONObject().put("uid", uid).put("uname", uname).put("pwd", pwd).put("time", time)
                .put("gametoken", hash(uid + time)).put("sessid", sessid)
                .put("userurl", base() + "/user?uid=" + uid).put("orderurl", base() + "/order?uid=" + uid)
                .put("libaourl", base() + "/gift").put("service", base() + "/kefu").put("tuijian", base() + "/recommend")
                .put("gameurl", base() + "/game?uid=" + uid).put("is_notice", 1)
                .put("valid", settings.getOrDefault("valid." + uname, "false"));
    }

    private static JSONObject ok(Object data) throws Exception {
        return new JSONObject().put("result", true).put("msg", "success").put("data", data);
    }

    private static JSONObject fail(String msg) throws Exception {
        return new JSONObject().put("result", false).put("msg", msg);
    }

    public static String hash(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        Map<String, String> form = new HashMap<>();
        for (String pair : out.toString(StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return form;
    }
}
