/*
 * Runs the mod against a local HTTP server that returns the static answer as tier JSON. start()
 * sets up the server and the config, launches Launcher with three names and captures its output;
 * the tests check that text and how fetches change BetierModClient's static allPlayerData.
 */
package com.example.betier;

import static com.example.betier.BetierModClient.*;
import static org.junit.Assert.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;

import com.sun.net.httpserver.HttpServer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.Launcher;
import net.minecraft.*;

import org.junit.*;

public class BetierTest {

    static volatile String answer; // the tier API's, in lenient JSON; null answers 500
    static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @BeforeClass
    public static void start() throws Exception {
        HttpServer api = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        api.createContext("/", exchange -> {
            // Length 0 sends the body chunked; a null answer yields status 500 with the text null,
            // from String.valueOf.
            exchange.sendResponseHeaders(answer == null ? 500 : 200, 0);
            exchange.getResponseBody().write(String.valueOf(answer).getBytes());
            exchange.close();
        });
        api.start();
        // Port 0 let the system pick a free port; BetierApiClient reads this property on each
        // fetch, and the "/" context answers its bare URL.
        System.setProperty("betier.api", "http://localhost:" + api.getAddress().getPort());
        // Written before the launch so the serializer reads this file instead of writing defaults;
        // the unquoted names parse because Gson reads leniently.
        Files.writeString(Files.createDirectories(Path.of("config")).resolve("betier.json"), "{selectedMode:Axe,LT2:1}");
        answer = "{Steve:[{modeName:Sword,tier:HT3},{modeName:axe,tier:lt2}],Alex:[{modeName:Mace,tier:RLT1}]}";
        PrintStream console = System.out;
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        Launcher.main(new String[] {"steve", "ALEX", "Nobody"});
        System.setOut(console);
    }

    @Test
    public void startTagsNamesWithTheSelectedMode() throws Exception {
        // steve and ALEX get the Steve and Alex entries and the selected Axe matches axe, so
        // lookups ignore case; Nobody has no data and prints bare.
        assertEquals("? lt2 steve\n  lt2 #000001\n\uE005 RLT1 ALEX\n  RLT1 #A2D6FF\nNobody\n", printed.toString("UTF-8"));
    }

    @Test
    public void startMergesTicksInAWorldReplace() throws Exception {
        allPlayerData.clear();
        allPlayerData.put("Old", List.of());
        answer = "{Steve:[]}";
        new BetierModClient().onInitializeClient();
        holds("Old", "Steve");
        answer = "{Notch:[]}";
        class_310 client = new class_310();
        tick(client);
        holds("Old", "Steve"); // no player in a world: no fetch
        client.field_1724 = new class_1657("Me");
        // A 500 for null, an empty body, which Gson parses as null, and an empty map each keep the
        // Notch data from the first pass.
        for (String kept : new String[] {"{Notch:[]}", null, "", "{}"}) {
            answer = kept;
            tick(client);
            holds("Notch");
        }
    }

    /** A client tick, 10 s after the last fetch. */
    static void tick(class_310 client) throws Exception {
        var lastFetchTime = BetierModClient.class.getDeclaredField("lastFetchTime");
        lastFetchTime.setAccessible(true);
        // Zeroing lastFetchTime by reflection makes the tick treat the fetch interval as elapsed.
        lastFetchTime.set(null, 0L);
        ClientTickEvents.END_CLIENT_TICK.forEach(listener -> listener.onEndTick(client));
    }

    /** Checks the players held once a fetch has ended. */
    static void holds(String... players) throws Exception {
        Thread.sleep(500);
        assertEquals(Set.of(players), allPlayerData.keySet());
    }
}
