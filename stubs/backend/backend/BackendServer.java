/* Stand-in for the app's backend in this project: the car query and shop APIs, served as an HTTP proxy. */
package backend;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had here. It answers the car query API
 * (api.carquery.example: SMS code, register, login, plate prefix, violation query) and the shop API
 * (api.shopgate.example: banners, goods search, head image upload, images, banner pages).
 *
 * The app's JVM runs with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, so every request reaches
 * this server as a proxy request; it dispatches on the request's path. Users, SMS codes and sessions
 * live in memory; cars, violations, prefixes, banners and goods are read from the '|' separated files
 * in the data folder (stubs/backend/data), images from its images folder.
 *
 * Run: java stubs/backend/backend/BackendServer.java PORT [DATA_DIR]
 */
public class BackendServer {

    private static final String SHOP_URL = "http://api.shopgate.example";
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern IMAGE_NAME = Pattern.compile("[A-Za-z0-9_-]+\\.png");
    private static final String JSON_STRING = "\"((?:[^\"\\\\]|\\\\.)*)\"";
    private static final Pattern JSON_MEMBER = Pattern.compile(
            JSON_STRING + "\\s*:\\s*(?:" + JSON_STRING + "|(-?[0-9][0-9.eE+-]*|true|false))");
    private static final Pattern JSON_ESCAPE = Pattern.compile("\\\\(u[0-9a-fA-F]{4}|.)");

    private final HttpServer server;
    private final File dataDir;
    private final File uploadDir;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, int[]> prefixes = new HashMap<String, int[]>();
    private final List<Map<String, String>> cars;
    private final List<Map<String, String>> violations;
    private final List<Map<String, String>> banners;
    private final List<Map<String, String>> goods;

    /** mobile → last SMS code issued */
    private final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    /** mobile → user */
    private final Map<String, User> users = new ConcurrentHashMap<String, User>();
    /** session id → sid (user id) */
    private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    private final AtomicInteger nextUserId = new AtomicInteger(10001);

    record User(String sid, String password) {
    }

    private BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        for (Map<String, String> row : readTable("prefixes.txt")) {
            prefixes.put(row.get("Prefix"), new int[]{Integer.parseInt(row.get("FrameNumber")),
                    Integer.parseInt(row.get("EngineNumber"))});
        }
        cars = readTable("cars.txt");
        violations = readTable("violations.txt");
        banners = readTable("banners.txt");
        goods = readTable("goods.txt");
        uploadDir = Files.createTempDirectory("backend-uploads").toFile();

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) reading its data from dataDir. */
    public static BackendServer start(int port, File dataDir) throws IOException {
        return new BackendServer(port, dataDir);
    }

    public void stop() {
        server.stop(0);
        File[] files = uploadDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        uploadDir.delete();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The last SMS code issued for the number and not yet used, or null. */
    public String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** Where uploaded files are stored until stop(). */
    public File uploadDir() {
        return uploadDir;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/backend/data");
        BackendServer backend = start(port, dataDir);
        System.out.println("backend stand-in listening on 127.0.0.1:" + backend.port());
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path == null) {
                path = "/";
            }
            if (path.equals("/api/index") || path.equals("/api/login")) {
                carQuery(exchange, readParams(exchange, null));
            } else if (path.equals("/app/") || path.equals("/app")) {
                shop(exchange);
            } else if (path.startsWith("/images/")) {
                image(exchange, path.substring("/images/".length()));
            } else if (path.startsWith("/banner/")) {
                bannerPage(exchange, path.substring("/banner/".length()));
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", bytes("not found: " + path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", bytes(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    // ---- api.carquery.example ----

    private void carQuery(HttpExchange exchange, Map<String, String> params) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("SerialNumber", params.get("SerialNumber"));
        reply.put("Timestamp", System.currentTimeMillis());
        reply.put("ActionCode", parseInt(params.get("ActionCode"), 0));
        List<String> signKeys = new ArrayList<String>(List.of("SerialNumber", "Timestamp", "ActionCode",
                "Code", "Message"));

        Map<String, String> signed = new HashMap<String, String>(params);
        String sign = signed.remove("Sign");
        if (!formatUrlMap(signed, true, false).equals(sign)) {
            result(reply, 401, "签名错误");
        } else {
            switch (params.getOrDefault("ActionCode", "")) {
                case "100101":
                    sendCode(reply, params.get("Mobile"));
                    signKeys.add("WaitSeconds");
                    break;
                case "200101":
                    register(reply, params);
                    signKeys.addAll(List.of("SessionId", "Sid"));
                    break;
                case "200102":
                    login(exchange, reply, params);
                    signKeys.addAll(List.of("SessionId", "Sid"));
                    break;
                case "300001":
                    prefix(reply, params.get("Prefix"));
                    break;
                case "300000":
                    violations(exchange, reply, params);
                    break;
                default:
                    result(reply, 404, "未知操作");
            }
        }
        Map<String, String> signMap = new HashMap<String, String>();
        for (String key : signKeys) {
            Object value = reply.get(key);
            if (value != null) {
                signMap.put(key, String.valueOf(value));
            }
        }
        reply.put("Sign", formatUrlMap(signMap, true, false));
        sendJson(exchange, reply);
    }

    private void sendCode(Map<String, Object> reply, String mobile) {
        if (mobile == null || !MOBILE.matcher(mobile).matches()) {
            result(reply, 400, "手机号码格式不正确");
        } else if (users.containsKey(mobile)) {
            result(reply, 409, "该手机号已注册");
        } else {
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(mobile, code);
            System.out.println("SMS to " + mobile + ": " + code);
            result(reply, 200, "验证码已发送");
            reply.put("WaitSeconds", 60);
        }
    }

    private void register(Map<String, Object> reply, Map<String, String> params) {
        String mobile = params.get("Mobile");
        String code = mobile == null ? null : codes.get(mobile);
        if (code == null || !code.equals(params.get("VerifyCode"))) {
            result(reply, 400, "验证码错误");
            return;
        }
        String sid = String.valueOf(nextUserId.getAndIncrement());
        if (users.putIfAbsent(mobile, new User(sid, lower(params.get("LoginPassword")))) != null) {
            result(reply, 409, "该手机号已注册");
            return;
        }
        codes.remove(mobile);
        result(reply, 200, "注册成功");
        reply.put("SessionId", newSession(sid));
        reply.put("Sid", sid);
    }

    private void login(HttpExchange exchange, Map<String, Object> reply, Map<String, String> params) {
        User user = params.get("Mobile") == null ? null : users.get(params.get("Mobile"));
        if (user == null) {
            result(reply, 404, "用户不存在");
        } else if (!user.password().equals(lower(params.get("LoginPassword")))) {
            result(reply, 403, "密码错误");
        } else {
            String sessionId = newSession(user.sid());
            result(reply, 200, "登录成功");
            reply.put("SessionId", sessionId);
            reply.put("Sid", user.sid());
            exchange.getResponseHeaders().add("Set-Cookie",
                    "_car=_sessionId=" + sessionId + "&_sid=" + user.sid() + "; Path=/");
        }
    }

    private void prefix(Map<String, Object> reply, String prefix) {
        int[] digits = prefixes.get(upper(prefix));
        if (digits == null) {
            result(reply, 404, "暂不支持该地区");
            digits = new int[]{0, 0};
        } else {
            result(reply, 200, "OK");
        }
        reply.put("FrameNumber", digits[0]);
        reply.put("EngineNumber", digits[1]);
    }

    private void violations(HttpExchange exchange, Map<String, Object> reply, Map<String, String> params) {
        if (!hasSession(exchange.getRequestHeaders())) {
            result(reply, 401, "请先登录");
            return;
        }
        String plate = upper(params.get("CarNumber"));
        Map<String, String> car = null;
        for (Map<String, String> row : cars) {
            if (row.get("CarNumber").equals(plate)) {
                car = row;
            }
        }
        if (car == null || !endsWith(car.get("FrameNumber"), params.get("CarFrameNumber"))
                || !endsWith(car.get("EngineNumber"), params.get("CarEngineNumber"))) {
            result(reply, 404, "车辆信息不匹配");
            return;
        }
        List<Object> results = new ArrayList<Object>();
        for (Map<String, String> row : violations) {
            if (row.get("CarNumber").equals(plate)) {
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                for (Map.Entry<String, String> entry : row.entrySet()) {
                    if (!entry.getKey().equals("CarNumber")) {
                        item.put(entry.getKey(), entry.getValue());
                    }
                }
                numbers(item, "DemeritPoints", "Forfeit", "Demurrage", "ServiceCharge", "SwingCard",
                        "Reduction", "CanOrder");
                results.add(item);
            }
        }
        result(reply, 200, "查询成功");
        reply.put("QueryResults", results);
    }

    /**
     * Finds "_sessionId=S" and "_sid=I" in the Cookie header, in the "_car" header, or takes the
     * "_sessionId" and "_sid" headers; true when S is a live session of user I.
     */
    private boolean hasSession(Headers headers) {
        for (String header : List.of("Cookie", "_car")) {
            for (String text : headers.getOrDefault(header, List.of())) {
                String decoded = decode(text);
                if (validSession(cookieValue(decoded, "_sessionId"), cookieValue(decoded, "_sid"))) {
                    return true;
                }
            }
        }
        return validSession(headers.getFirst("_sessionId"), headers.getFirst("_sid"));
    }

    private boolean validSession(String sessionId, String sid) {
        return sessionId != null && sid != null && sid.equals(sessions.get(sessionId));
    }

    private static String cookieValue(String text, String name) {
        Matcher matcher = Pattern.compile(name + "=([^&;, ]*)").matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }

    private String newSession(String sid) {
        String sessionId = String.format("%032x", new BigInteger(128, random));
        sessions.put(sessionId, sid);
        return sessionId;
    }

    private static void result(Map<String, Object> reply, int code, String message) {
        reply.put("Code", code);
        reply.put("Message", message);
    }

    // ---- api.shopgate.example ----

    private void shop(HttpExchange exchange) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        Map<String, File> files = new LinkedHashMap<String, File>();
        Map<String, String> params = readParams(exchange, files);
        String action = params.getOrDefault("ActionName", "").toLowerCase(Locale.ROOT);
        if (action.equals("bannerlist")) {
            List<Object> data = new ArrayList<Object>();
            for (Map<String, String> row : banners) {
                Map<String, Object> banner = new LinkedHashMap<String, Object>();
                String id = row.get("BannerId");
                banner.put("BannerId", id);
                banner.put("Name", row.get("Name"));
                banner.put("ImageUrl", SHOP_URL + "/images/" + row.get("Image"));
                banner.put("Target", SHOP_URL + "/banner/" + id + "?id=" + id);
                for (String key : List.of("SortIndex", "Status", "StartTime", "EndTime", "CreateTime",
                        "FromChannel", "Remark")) {
                    banner.put(key, row.get(key));
                }
                numbers(banner, "BannerId", "SortIndex", "Status");
                data.add(banner);
            }
            shopResult(reply, true, "OK");
            reply.put("Data", data);
        } else if (action.equals("searchgoods")) {
            shopResult(reply, true, "查询成功");
            reply.put("Data", searchGoods(params));
        } else if (action.equals("uploadheadimage")) {
            shopResult(reply, !files.isEmpty(), files.isEmpty() ? "没有收到图片" : "上传成功");
        } else {
            shopResult(reply, false, "未知操作");
        }
        sendJson(exchange, reply);
    }

    private Map<String, Object> searchGoods(Map<String, String> params) {
        String keyword = params.getOrDefault("Keyword", "").trim();
        int category = parseInt(params.get("CategoryId"), 0);
        String sortType = params.getOrDefault("SortType", "2");
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> row : goods) {
            if (row.get("GoodsName").contains(keyword)
                    && (category == 0 || category == parseInt(row.get("CategoryId"), 0))
                    && (!sortType.equals("1") || Boolean.parseBoolean(row.get("IsRecommend")))) {
                found.add(row);
            }
        }
        // 1 recommended and 2 all by SortIndex, 3 hot, 4 upcoming (fewest left), 5 newest
        Comparator<Map<String, String>> order = switch (sortType) {
            case "3" -> Comparator.comparingInt(row -> -intOf(row, "SoldTimes"));
            case "4" -> Comparator.comparingInt(row -> intOf(row, "TotalTimes") - intOf(row, "SoldTimes"));
            case "5" -> Comparator.comparing(row -> row.get("GoodsCreateTime"), Comparator.reverseOrder());
            default -> Comparator.comparingInt(row -> intOf(row, "SortIndex"));
        };
        Collections.sort(found, order.thenComparingInt(row -> intOf(row, "GoodsId")));

        int pageIndex = Math.max(1, parseInt(params.get("PageIndex"), 1));
        int pageSize = parseInt(params.get("PageSize"), 10);
        if (pageSize <= 0) {
            pageSize = 10;
        }
        int pageCount = (found.size() + pageSize - 1) / pageSize;
        List<Object> results = new ArrayList<Object>();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(found.size(), pageIndex * pageSize); i++) {
            Map<String, String> row = found.get(i);
            Map<String, Object> item = new LinkedHashMap<String, Object>(row);
            item.put("Thumbnail", SHOP_URL + "/images/" + row.get("Thumbnail"));
            numbers(item, "GoodsId", "CategoryId", "BrandId", "Price", "SortIndex", "TotalTimes", "MinTimes",
                    "MaxTimes", "SeedTimes", "DefaultTimes", "PeriodId", "PeriodNo", "SoldTimes", "GoodsStatus");
            for (String key : List.of("IsRecommend", "IsHost", "IsSole", "IsNew", "IsPurchase")) {
                item.put(key, Boolean.parseBoolean(row.get(key)));
            }
            results.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("PageIndex", pageIndex);
        data.put("PageSize", pageSize);
        data.put("RecordCount", found.size());
        data.put("PageCount", pageCount);
        data.put("HasNextPage", pageIndex < pageCount);
        data.put("Results", results);
        return data;
    }

    private static void shopResult(Map<String, Object> reply, boolean success, String message) {
        reply.put("IsSuccess", success);
        reply.put("Message", message);
    }

    private void image(HttpExchange exchange, String name) throws IOException {
        File file = new File(new File(dataDir, "images"), name);
        if (!IMAGE_NAME.matcher(name).matches() || !file.isFile()) {
            send(exchange, 404, "text/plain; charset=utf-8", bytes("no image " + name));
        } else {
            send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
        }
    }

    private void bannerPage(HttpExchange exchange, String id) throws IOException {
        for (Map<String, String> row : banners) {
            if (row.get("BannerId").equals(id)) {
                String name = row.get("Name");
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                        + "</title></head><body><h1>" + name + "</h1><p>" + row.get("Remark")
                        + "</p></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", bytes(html));
                return;
            }
        }
        send(exchange, 404, "text/html; charset=utf-8", bytes("<html><body>no banner " + id + "</body></html>"));
    }

    // ---- requests ----

    /**
     * Query parameters plus the body's: multipart text fields (file parts are stored in the upload
     * folder and put in files, when files is given), the members of a JSON body, or else the body
     * read as a form string.
     */
    private Map<String, String> readParams(HttpExchange exchange, Map<String, File> files) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            parseMultipart(body, attribute(contentType, "boundary"), params, files);
        } else if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("application/json")) {
            parseJson(new String(body, StandardCharsets.UTF_8), params);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
    }

    /** A flat JSON object: each member is a parameter, a string by its text, a number or boolean by its literal. */
    private static void parseJson(String text, Map<String, String> params) {
        Matcher member = JSON_MEMBER.matcher(text);
        while (member.find()) {
            String value = member.group(2) != null ? unescape(member.group(2)) : member.group(3);
            params.put(unescape(member.group(1)), value);
        }
    }

    private static String unescape(String text) {
        return JSON_ESCAPE.matcher(text).replaceAll(escape -> {
            String code = escape.group(1);
            int simple = "bfnrt".indexOf(code);
            return Matcher.quoteReplacement(code.length() == 5
                    ? String.valueOf((char) Integer.parseInt(code.substring(1), 16))
                    : simple >= 0 ? String.valueOf("\b\f\n\r\t".charAt(simple)) : code);
        });
    }

    /** Parts are cut from an ISO-8859-1 view of the body, which maps each byte to one char. */
    private void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                Map<String, File> files) throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String[] parts = boundary == null ? new String[0] : text.split("(^|\r\n)--" + Pattern.quote(boundary));
        for (String part : parts) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String disposition = "";
            for (String line : part.substring(0, headerEnd).split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                    disposition = new String(line.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                }
            }
            String name = attribute(disposition, "name");
            String filename = attribute(disposition, "filename");
            byte[] content = part.substring(headerEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
            if (filename == null && name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else if (filename != null && files != null && content.length > 0) {
                String safe = new File(filename.replace('\\', '/')).getName().replaceAll("[^A-Za-z0-9._-]", "_");
                File file = new File(uploadDir, safe.startsWith(".") || safe.isEmpty() ? "upload" + safe : safe);
                Files.write(file.toPath(), content);
                files.put(name == null ? file.getName() : name, file);
            }
        }
    }

    /** The value, unquoted, of name=... in a header such as Content-Type or Content-Disposition, or null. */
    private static String attribute(String header, String name) {
        for (String part : header.split(";")) {
            part = part.trim();
            if (part.toLowerCase(Locale.ROOT).startsWith(name + "=")) {
                String value = part.substring(name.length() + 1);
                return value.startsWith("\"") && value.endsWith("\"") && value.length() > 1
                        ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }

    // ---- replies ----

    private static void sendJson(HttpExchange exchange, Map<String, Object> reply) throws IOException {
        StringBuilder json = new StringBuilder();
        writeJson(json, reply);
        send(exchange, 200, "application/json; charset=utf-8", bytes(json.toString()));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Non-ASCII characters go out as JSON unicode escapes, so the reply reads the same in any default charset. */
    private static void writeJson(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof Map || value instanceof List) {
            boolean isMap = value instanceof Map;
            out.append(isMap ? '{' : '[');
            String separator = "";
            for (Object item : isMap ? ((Map<?, ?>) value).entrySet() : (List<?>) value) {
                out.append(separator);
                separator = ",";
                if (isMap) {
                    writeJson(out, String.valueOf(((Map.Entry<?, ?>) item).getKey()));
                    out.append(':');
                    item = ((Map.Entry<?, ?>) item).getValue();
                }
                writeJson(out, item);
            }
            out.append(isMap ? '}' : ']');
        } else {
            out.append('"');
            for (char c : value.toString().toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20 || c > 0x7e) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        }
    }

    // ---- signature ----

    /**
     * The client's signature string: entries sorted by key, null or empty values left out,
     * key=value (value URL-encoded in UTF-8 when urlEncode, key lower-cased when keyToLower),
     * joined with '&'.
     */
    static String formatUrlMap(Map<String, String> map, boolean urlEncode, boolean keyToLower) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(map).entrySet()) {
            String value = entry.getValue();
            if (value == null || value.isEmpty()) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            String key = entry.getKey();
            text.append(keyToLower ? key.toLowerCase() : key).append('=');
            text.append(urlEncode ? URLEncoder.encode(value, StandardCharsets.UTF_8) : value);
        }
        return text.toString();
    }

    // ---- data files ----

    /** Rows of a '|' separated file keyed by the names in its '#' header line. */
    private List<Map<String, String>> readTable(String name) throws IOException {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        String[] columns = null;
        for (String line : Files.readAllLines(new File(dataDir, name).toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty()) {
                continue;
            }
            if (line.startsWith("#")) {
                if (columns == null) {
                    columns = line.substring(1).trim().split("\\|");
                }
                continue;
            }
            String[] cells = line.split("\\|", -1);
            Map<String, String> row = new LinkedHashMap<String, String>();
            for (int i = 0; i < columns.length; i++) {
                row.put(columns[i].trim(), i < cells.length ? cells[i].trim() : "");
            }
            rows.add(row);
        }
        return rows;
    }

    /** Turns the named text values into JSON numbers (whole or decimal). */
    private static void numbers(Map<String, Object> item, String... keys) {
        for (String key : keys) {
            String text = String.valueOf(item.get(key));
            item.put(key, text.contains(".") ? (Object) Double.parseDouble(text) : (Object) Long.parseLong(text));
        }
    }

    private static int intOf(Map<String, String> row, String key) {
        return Integer.parseInt(row.get(key));
    }

    private static int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean endsWith(String stored, String given) {
        return given != null && !given.trim().isEmpty() && upper(stored).endsWith(upper(given));
    }

    private static String upper(String text) {
        return text == null ? "" : text.trim().toUpperCase(Locale.ROOT);
    }

    private static String lower(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
