/* Stand-in for the app's own server, which can't be had: the JDK's HTTP server, its state in memory, answering JSON. */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class AppServer {
    public static class Task {
        public int taskType;
        public int taskStatus;
        public String title;
        public String url;
        public int coin;
    }

    public final List<Task> tasks = List.of(new Gson().fromJson("[{taskType: 1, title: 浏览首页, coin: 50}, {taskType: 2, title: 观看视频,"
            + " coin: 100}, {taskType: 3, title: 幸运大转盘}, {taskType: 4, title: 阅读文章, url: 'https://bing.com/article', coin: 30},"
            + " {taskType: 11, title: 天天抽奖, coin: 20}, {taskType: 16, title: 五星好评, coin: 200}]", Task[].class));
    public final List<Map<String, Object>> wheel = new ArrayList<>();
    public final List<String> requests = new ArrayList<>();
    public final List<String> adverts = new ArrayList<>();
    public final List<byte[]> files = new ArrayList<>();
    public final Map<String, String> codes = new HashMap<>();
    public int coin;
    public boolean todayIsSign;
    public int withdrawals;
    private final HttpServer http;

    public AppServer(int port) throws IOException {
        for (int i = 1; i <= 8; i++) {
            wheel.add(Map.of("coin", i * 10, "self", i % 2 == 1));
        }
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        System.out.println("server: " + exchange.getRequestMethod() + " /" + path);
        requests.add(path);
        Map<String, Object> answer = new HashMap<>(Map.of("code", 0, "msg", ""));
        try {
            answer.put("data", answer(path, exchange.getRequestHeaders().getFirst("Content-Type"),
                    new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1), answer));
        } catch (IllegalStateException e) {
            answer.put("code", 1);
            answer.put("msg", e.getMessage());
        }
        byte[] out = new Gson().toJson(answer).getBytes(UTF_8);
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** The answer's data; an error answer is thrown with its message. */
    private Object answer(String path, String type, String body, Map<String, Object> answer) {
        Map<String, String> form = new HashMap<>();
        for (String pair : type != null && type.startsWith("application/x-www") ? body.split("&") : new String[0]) {
            form.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), UTF_8));
        }
        String phone = form.getOrDefault("phone", "");
        Task task = tasks.stream().filter(t -> ("" + t.taskType).equals(form.get("taskType"))).findFirst().orElse(null);
        switch (path) {
            case "task/list":
                return Map.of("signTask", Map.of("todayIsSign", todayIsSign), "highTaskEntityList", tasks);
            case "coin/add":
                coin += Integer.parseInt(form.get("coin"));
            case "wallet/info":
                return Map.of("coin", coin);
            case "task/submit":
            case "task/finish":
                int from = path.equals("task/submit") ? 0 : 1;
                check(task != null && task.taskStatus == from, "任务状态不符");
                task.taskStatus = from + 1;
                coin += from * task.coin;
                return task;
            case "sign/complete":
                check(!todayIsSign, "今天已签到");
                todayIsSign = true;
                return ++withdrawals;
            case "review/upload":
                int count = files.size();
                for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                    int head = part.indexOf("\r\n\r\n");
                    if (head > 0 && part.substring(0, head).contains("filename=")) {
                        files.add(part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1));
                    }
                }
                answer.put("msg", "已收到" + (files.size() - count) + "张截图");
                return files.size() - count;
            case "wheel/list":
                return wheel;
            case "sms/send":
                codes.put(phone, String.format("%06d", new SecureRandom().nextInt(1_000_000)));
                System.out.println("server: code for " + phone + ": " + codes.get(phone));
                answer.put("msg", "验证码已发送");
                return null;
            case "phone/bind":
                check(!phone.isEmpty() && form.get("code").equals(codes.get(phone)), phone.isEmpty() ? "请输入手机号" : "验证码错误");
                return Map.of("userName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            case "advert/report":
                adverts.add(form.get("action"));
                return adverts.size();
            default:
                throw new IllegalStateException("no such call: /" + path);
        }
    }

    private static void check(boolean ok, String error) {
        if (!ok) throw new IllegalStateException(error);
    }
}
