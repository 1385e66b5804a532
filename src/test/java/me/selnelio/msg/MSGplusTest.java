/*
 * Runs the MSG+ plug-in end to end through StandInServer. Each case feeds lines as if typed on
 * stdin, with Alice and Bob already joined, captures everything the server prints and checks
 * chosen lines. Every message and sound prints as one line tagged with its receiver, so expected
 * lines read as "[receiver] text". Cases pick lines by index, so printing one more or one fewer
 * line for any earlier command shifts them. The config file on disk and MSG's static reply state
 * outlive a run, so both are reset before each test.
 */
package me.selnelio.msg;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.selnelio.msg.Commands.MSG;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

class MSGplusTest {

    private static final Path CONFIG = Path.of("plugins/MSGplus/config.yml");
    private static final String ORB = " sound ENTITY_EXPERIENCE_ORB_PICKUP 2.0 1.0", PLING = " sound BLOCK_NOTE_BLOCK_PLING 2.0 1.0";

    /** The start, with Alice and Bob online. */
    private static List<String> run(String input) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Joins print nothing, so index 0 is always the load message and the test's own commands
        // start printing at index 1.
        System.setIn(new ByteArrayInputStream(("join Alice\njoin Bob\n" + input).getBytes(UTF_8)));
        // The server wraps System.out when main constructs it, so the swap has to happen before
        // main for its output to land in the buffer.
        System.setOut(new PrintStream(printed));
        try {
            StandInServer.main(new String[0]);
        } finally {
            System.setOut(stdout);
        }
        return printed.toString(UTF_8).lines().toList();
    }

    @BeforeEach
    void firstStart() throws Exception {
        // With no config file the plug-in writes its defaults on start, which the first test
        // checks.
        Files.deleteIfExists(CONFIG);
        // This state is static in MSG, so without clearing it, reply targets from one test would
        // carry into the next within the same JVM.
        MSG.lastSentMessages.clear();
    }

    @Test
    void firstStartWritesTheDefaultsAndTheNextReadsTheEdits() throws Exception {
        assertEquals(List.of("[console] §aMSG+ successfully loaded.", "[console] §cMSG+ is now disabled."), run(""));
        // Compares parsed YAML rather than text, so key order and layout of the written file do
        // not matter.
        assertEquals(new Yaml().<Object>load(getClass().getResourceAsStream("/config.yml")), new Yaml().load(Files.readString(CONFIG)));
        // The sounds here are the reverse of the defaults, so the sender now hears PLING and the
        // receiver ORB.
        Files.writeString(CONFIG, "prefix: '&6[PM]'\nsending_sound: BLOCK_NOTE_BLOCK_PLING\nreceiving_sound: ENTITY_EXPERIENCE_ORB_PICKUP");
        List<String> printed = run("Alice /reply hi\nAlice /msg Bob hi");
        // Index 1 is the refused reply, 2 and 3 are the message lines, and 4 and 5 are the
        // sender's and receiver's sounds.
        assertEquals(List.of("[Alice] §6[PM] §cyou have no one to reply to!", "[Alice]" + PLING, "[Bob]" + ORB),
                List.of(printed.get(1), printed.get(4), printed.get(5)));
    }

    @Test
    void msgThenReplyGoToTheLastOneWhoMessagedEitherSide() throws Exception {
        // Carol writes Alice before Bob replies. Bob's reply still goes to Alice, and Alice's
        // reply then goes to Bob, the latest exchange, rather than Carol.
        List<String> printed = run("join Carol\nAlice /msg Bob hi\nCarol /msg Alice hi\nBob /reply yo\nAlice /reply ok");
        assertEquals(List.of("[Bob] §8(§aAlice §7» §c§nyou§r§8) §fhi ", "[Alice] §8(§c§nyou§r §7» §aBob§8) §fhi ", "[Alice]" + ORB,
                "[Bob]" + PLING, "[Bob] §8(§c§nyou§r §7» §aAlice§8) §f yo ", "[Alice] §8(§aBob §7» §c§nyou§r§8) §f yo ", "[Bob]" + ORB,
                "[Alice]" + PLING, "[Bob] §8(§aAlice §7» §c§nyou§r§8) §f ok "), List.of(1, 2, 3, 4, 9, 10, 11, 12, 14).stream().map(printed::get).toList());
    }

    @Test
    void permissionAndOtherRefusalsSendNothing() throws Exception {
        String prefix = "§8[§aMSG+§8] §c";
        // Deny and quit lines print nothing and each refusal prints one line, so refusals fill
        // indexes 5 to 14. The last line shows that a reply target who quit counts as no one.
        List<String> printed = run("Alice /msg Bob hi\ndeny Bob msgplus.msg\ndeny Bob msgplus.reply\nBob /msg Alice hi\nBob /reply hi\n"
                + "Alice /msg\nAlice /msg Bob\nAlice /msg Carol hi\nAlice /msg Alice hi\nconsole /msg Bob hi\n"
                + "Alice /reply\nconsole /reply hi\nquit Bob\nAlice /reply hi");
        // Stripping the default prefix leaves permission messages with only their red code, and
        // the other refusals as plain text.
        assertEquals(List.of("[Bob] §cyou don't have permission to use /msg!", "[Bob] §cyou don't have permission to use /reply!",
                "[Alice] you NEED to specify a player to send a message to.", "[Alice] you need to specify a message to send!",
                "[Alice] the player you're trying to msg is either not online or doesn't exist.",
                "[Alice] you can't send a private message to yourself!", "[console] the console can't use this command!",
                "[Alice] you need to specify a message to reply with!", "[console] the console can't use this command!",
                "[Alice] you have no one to reply to!"), printed.subList(5, 15).stream().map(line -> line.replace(prefix, "")).toList());
    }
}
