/*
 * Stand-in for the app's game server, which is not rebuilt here: it serves POST api.php on a
 * loopback port, answering the JSON requests that the app sends from the data file beside it
 * (puzzles, players and their times in the daily games). Runs and tests point
 * AppConstants.BASE_URL at url(). Times are milliseconds.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GameServer {

    /** The data file that a run from the project folder serves. */
    public static final File DATA = new File("stubs/gameserver/data.json");

    private final HttpServer mServer;
    private final JSONObject mData;

    private GameServer(File data) throws IOException, JSONException {
        mData = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/api.php", this::handle);
        mServer.start();
    }

    /** Starts a server on a free loopback port. */
    public static GameServer start(File data) throws IOException, JSONException {
        return new GameServer(data);
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = answer(new JSONObject(body)).toString();
        } catch (JSONException e) {
            reply = "{\"status\":\"failed\",\"message\":\"Bad request\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject answer(JSONObject request) throws JSONException {
        switch (request.optString("request")) {
            case "getSudoku":
                return success(puzzles());
            case "getDailyResult":
                return success(dailyResults());
            case "getDailyRank":
                return dailyRank(request.optString("sID"), request.optString("user_id"));
            case "login":
                return login(request.optString("name").trim(), request.optString("mobile").trim());
            default:
                return failure("Unknown request");
        }
    }

    private JSONArray puzzles() throws JSONException {
        JSONArray puzzles = mData.getJSONArray("puzzles");
        JSONArray data = new JSONArray();
        for (int i = 0; i < puzzles.length(); i++) {
            JSONObject puzzle = puzzles.getJSONObject(i);
            data.put(new JSONObject()
                    .put("sudokuID", puzzle.getString("sudokuID"))
                    .put("folderID", puzzle.getString("folderID"))
                    .put("sudokuName", "Sudoku " + puzzle.getString("sudokuID"))
                    .put("data", puzzle.getString("data"))
                    .put("status", "1")
                    .put("timetaken", "0"));
        }
        return data;
    }

    /** Each daily game with its top three by time; an empty place has no name and time 0. */
    private JSONArray dailyResults() throws JSONException {
        JSONArray games = mData.getJSONArray("daily");
        JSONArray data = new JSONArray();
        String[][] fields = {{"tvName1", "tvTime1", "imgProfilePic1"},
                {"tvSecondRank", "tvTime2", "imgProfilePic2"},
                {"tvName3", "tvTime3", "imgProfilePic3"}};
        for (int i = 0; i < games.length(); i++) {
            JSONObject game = games.getJSONObject(i);
            List<JSONObject> ranking = ranking(game);
            JSONObject result = new JSONObject()
                    .put("sudokuID", game.getString("date"))
                    .put("today", game.getString("id"));
            for (int place = 0; place < fields.length; place++) {
                JSONObject entry = place < ranking.size() ? ranking.get(place) : null;
                result.put(fields[place][0], entry == null ? "" : entry.getString("name"))
                        .put(fields[place][1], entry == null ? "0" : entry.getString("duration"))
                        .put(fields[place][2], entry == null ? "" : entry.getString("profileUrl"));
            }
            data.put(result);
        }
        return data;
    }

    private JSONObject dailyRank(String gameId, String userId) throws JSONException {
        JSONArray games = mData.getJSONArray("daily");
        for (int i = 0; i < games.length(); i++) {
            JSONObject game = games.getJSONObject(i);
            if (!game.getString("id").equals(gameId)) {
                continue;
            }
            List<JSONObject> ranking = ranking(game);
            if (ranking.isEmpty()) {
                continue;
            }
            String position = "-";
            for (int place = 0; place < ranking.size(); place++) {
                if (ranking.get(place).getString("id").equals(userId)) {
                    position = String.valueOf(place + 1);
                }
            }
            return success(new JSONArray(ranking)).put("YourPosition", position);
        }
        return failure("No one completed this game yet");
    }

    /** The players who have a time for the game, fastest first. */
    private List<JSONObject> ranking(JSONObject game) throws JSONException {
        JSONObject times = game.getJSONObject("times");
        List<JSONObject> ranking = new ArrayList<>();
        JSONArray players = players();
        for (int i = 0; i < players.length(); i++) {
            JSONObject player = players.getJSONObject(i);
            if (times.has(player.getString("id"))) {
                ranking.add(new JSONObject()
                        .put("id", player.getString("id"))
                        .put("name", player.getString("name"))
                        .put("profileUrl", player.getString("profileUrl"))
                        .put("duration", String.valueOf(times.getLong(player.getString("id")))));
            }
        }
        ranking.sort(Comparator.comparingLong(entry -> Long.parseLong(entry.optString("duration"))));
        return ranking;
    }

    /** The id of the player with that mobile number; a new number becomes a new player. */
    private JSONObject login(String name, String mobile) throws JSONException {
        if (name.isEmpty() || mobile.isEmpty()) {
            return failure("Please enter your name and mobile number");
        }
        JSONArray players = players();
        for (int i = 0; i < players.length(); i++) {
            if (players.getJSONObject(i).getString("mobile").equals(mobile)) {
                return success(null).put("id", players.getJSONObject(i).getString("id"));
            }
        }
        String id = String.valueOf(players.length() + 1);
        players.put(new JSONObject().put("id", id).put("name", name).put("mobile", mobile).put("profileUrl", ""));
        return success(null).put("id", id);
    }

    private JSONArray players() throws JSONException {
        return mData.getJSONArray("players");
    }

    private static JSONObject success(JSONArray data) throws JSONException {
        return new JSONObject().put("status", "success").put("data", data == null ? new JSONArray() : data);
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("status", "failed").put("message", message);
    }
}
