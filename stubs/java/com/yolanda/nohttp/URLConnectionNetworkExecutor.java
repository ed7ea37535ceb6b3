/* Stand-in for the NoHttp library in this project: sends requests with HttpURLConnection. */
package com.yolanda.nohttp;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * GET sends the parameters in the query; POST sends a url-encoded form, or multipart/form-data
 * when a File or Binary is among them. Cookies come from and go to the config's cookie store.
 */
public class URLConnectionNetworkExecutor implements NetworkExecutor {

    @Override
    public Response<byte[]> execute(Request<?> request, NoHttp.Config config) throws IOException {
        boolean post = request.getRequestMethod() == RequestMethod.POST;
        String url = request.getUrl();
        String query = request.getEncodedParams();
        if (!post && !query.isEmpty()) {
            boolean open = url.endsWith("?") || url.endsWith("&");
            url += (open ? "" : url.indexOf('?') >= 0 ? "&" : "?") + query;
        }
        URI uri = URI.create(url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(config.connectTimeout);
            connection.setReadTimeout(config.readTimeout);
            connection.setRequestMethod(request.getRequestMethod().name());
            CookieStore store = config.cookieStore;
            if (store != null) {
                StringBuilder cookies = new StringBuilder();
                for (HttpCookie cookie : store.get(uri)) {
                    cookies.append(cookies.length() > 0 ? "; " : "").append(cookie.getName()).append('=').append(cookie.getValue());
                }
                if (cookies.length() > 0) {
                    connection.setRequestProperty("Cookie", cookies.toString());
                }
            }
            if (post) {
                byte[] body;
                if (request.isMultipart()) {
                    String boundary = "NoHttpBoundary" + System.nanoTime();
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    body = multipart(request, boundary);
                } else {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    body = query.getBytes(StandardCharsets.UTF_8);
                }
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            Headers headers = new Headers(connection.getHeaderFields());
            if (store != null) {
                for (HttpCookie cookie : headers.getCookies()) {
                    store.add(uri, cookie);
                }
            }
            if (code >= 400) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return new Response<>(code, headers, in.readAllBytes(), null, false);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Text parameters become form fields, each File or Binary a part with its file name and type. */
    private static byte[] multipart(Request<?> request, String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, List<Object>> param : request.getParams().entrySet()) {
            for (Object value : param.getValue()) {
                String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey() + "\"";
                if (value instanceof File) {
                    File file = (File) value;
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    out.write(partHead(head, file.getName(), type != null ? type : "application/octet-stream"));
                    Files.copy(file.toPath(), out);
                } else if (value instanceof Binary) {
                    Binary binary = (Binary) value;
                    out.write(partHead(head, binary.getFileName(), binary.getMimeType()));
                    binary.writeTo(out);
                } else {
                    out.write((head + "\r\n\r\n" + value).getBytes(StandardCharsets.UTF_8));
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    private static byte[] partHead(String head, String fileName, String type) {
        return (head + "; filename=\"" + fileName + "\"\r\nContent-Type: " + type + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
    }
}
