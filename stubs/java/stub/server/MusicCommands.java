// Stand-in for the app's server (not available): room music, the song catalogue and the song files.
package stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.proto2.MusicProtos;
import stub.server.StubServer.Call;
import stub.server.StubServer.Refused;

/**
 * Music (MusicService): 40020 accompaniment on/off, 60009 search (empty name = hot songs, by reports), 60010 my list, 60011 add
 * to my list, 60012 remove from it, 60013 report a song; each a page of the catalogue. The song
 * files are short generated WAV tones served at /music/{id}.wav (serveSong).
 */
final class MusicCommands {
    private static final String REQ = "com.cyvovel.wolf.service.protocol.PushMessage$Push";
    private static final int RATE = 8000;

    private MusicCommands() {
    }

    static void register(final StubServer s) {
        Object[][] catalogue = {{"Moonlight", "Lin", 12}, {"Summer Rain", "Chen", 9}, {"Old Street", "Wang", 15},
                {"Blue Sky", "Zhao", 11}, {"Lantern", "Liu", 8}, {"River Song", "Sun", 14}};
        for (Object[] song : catalogue) {
            s.state.songs.put(s.state.songs.size() + 1, song);
        }
        s.on("60009", REQ + "60009", c -> {
            MusicProtos.SearchRequest q = (MusicProtos.SearchRequest) c.req;
            List<Integer> ids = new ArrayList<>();
            for (Integer id : c.state.songs.keySet()) {
                String name = (String) c.state.songs.get(id)[0], singer = (String) c.state.songs.get(id)[1];
                String key = q.name == null ? "" : q.name.toLowerCase();
                if (name.toLowerCase().contains(key) || singer.toLowerCase().contains(key)) {
                    ids.add(id);
                }
            }
            if (q.name == null || q.name.isEmpty()) {
                ids.sort((a, b) -> c.state.songReports.getOrDefault(a, 0) - c.state.songReports.getOrDefault(b, 0));
            }
            ((MusicProtos.SongBatchResponse) c.rsp).song = page(c, ids, q.page, q.pageSize);
            return c.rsp;
        });
        s.on("60010", REQ + "60010", c -> {
            MusicProtos.PageRequest q = (MusicProtos.PageRequest) c.req;
            ((MusicProtos.SongListResponse) c.rsp).song = page(c, new ArrayList<>(c.user().songs), q.page, q.pageSize);
            return c.rsp;
        });
        s.on("60011", REQ + "60011", c -> {
            int id = ((MusicProtos.IdFilter) c.req).id;
            song(c, id);
            if (!c.user().songs.add(id)) {
                throw new Refused(StubServer.ERR_TAKEN, "already in my songs");
            }
            ((MusicProtos.TypeFilter) c.rsp).type = id;
            return c.rsp;
        });
        s.on("60012", REQ + "60012", c -> {
            int id = ((MusicProtos.IdResponse) c.req).id;
            if (!c.user().songs.remove(id)) {
                throw new Refused(StubServer.ERR_NOT_FOUND, "not in my songs");
            }
            ((MusicProtos.TypeResponse) c.rsp).type = id;
            return c.rsp;
        });
        // accompaniment on/off in the room: only a player on a seat plays music to the room
        s.on("40020", "com.cyvovel.wolf.service.protocol.ProtocolCommand$Command40020", c -> {
            if (RoomCommands.room(c).seatOf(c.me.id) < 0) {
                throw new Refused(StubServer.ERR_DENIED, "not on a seat");
            }
            return c.rsp;
        });
        s.on("60013", REQ + "60013", c -> {
            int id = ((MusicProtos.IdRequest) c.req).id;
            song(c, id);
            c.user();
            c.state.songReports.merge(id, 1, Integer::sum);
            return c.rsp; // type 0: reported (PlayerResult.isSuccess)
        });
    }

    private static Object[] song(Call c, int id) throws Refused {
        Object[] song = c.state.songs.get(id);
        if (song == null) {
            throw new Refused(StubServer.ERR_NOT_FOUND, "no song " + id);
        }
        return song;
    }

    /** Page (from 1) of the songs, pageSize each. */
    private static MusicProtos.Song[] page(Call c, List<Integer> ids, int page, int pageSize) throws Refused {
        c.user();
        int size = pageSize <= 0 ? 20 : pageSize, from = Math.max(0, (Math.max(page, 1) - 1) * size);
        List<MusicProtos.Song> out = new ArrayList<>();
        for (int k = from; k < ids.size() && k < from + size; k++) {
            Object[] song = song(c, ids.get(k));
            MusicProtos.Song m = new MusicProtos.Song();
            m.id = ids.get(k);
            m.name = (String) song[0];
            m.singer = (String) song[1];
            m.uploadsName = "stand-in";
            m.time = (Integer) song[2];
            m.uploadSize = wav((Integer) song[2], m.id).length / 1048576f;
            m.download = "http://" + System.getProperty("toffee.server.host", "127.0.0.1") + ":" + c.server.getHttpPort()
                    + "/music/" + m.id + ".wav";
            out.add(m);
        }
        return out.toArray(new MusicProtos.Song[0]);
    }

    /** GET /music/{id}.wav: the song's file, 404 for an unknown song. */
    static void serveSong(HttpExchange ex, StubServer s) throws IOException {
        String name = ex.getRequestURI().getPath().replaceFirst("^/music/", "").replaceFirst("\\.wav$", "");
        Object[] song;
        synchronized (s.state) {
            song = name.matches("\\d{1,9}") ? s.state.songs.get(Integer.parseInt(name)) : null;
        }
        byte[] body = song == null ? new byte[0] : wav((Integer) song[2], Integer.parseInt(name));
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        ex.sendResponseHeaders(song == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A mono 8-bit WAV tone, its pitch from the song id. */
    static byte[] wav(int seconds, int id) {
        int n = seconds * RATE;
        ByteArrayOutputStream out = new ByteArrayOutputStream(n + 44);
        out.write('R'); out.write('I'); out.write('F'); out.write('F');
        writeLittleEndian(out, 36 + n, 4);
        for (char ch : "WAVEfmt ".toCharArray()) {
            out.write(ch);
        }
        writeLittleEndian(out, 16, 4); writeLittleEndian(out, 1, 2); writeLittleEndian(out, 1, 2); writeLittleEndian(out, RATE, 4); writeLittleEndian(out, RATE, 4); writeLittleEndian(out, 1, 2); writeLittleEndian(out, 8, 2);
        out.write('d'); out.write('a'); out.write('t'); out.write('a');
        writeLittleEndian(out, n, 4);
        double hz = 220 + 40 * id;
        for (int k = 0; k < n; k++) {
            out.write(128 + (int) (60 * Math.sin(2 * Math.PI * hz * k / RATE)));
        }
        return out.toByteArray();
    }

    private static void writeLittleEndian(ByteArrayOutputStream out, int v, int bytes) {
        for (int k = 0; k < bytes; k++) {
            out.write((v >> (8 * k)) & 0xff);
        }
    }
}
