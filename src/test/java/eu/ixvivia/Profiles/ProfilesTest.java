/*
 * Drives the Profiles plug-in end to end: each test types console lines into a server built fresh
 * in a temporary folder and compares what it printed, colour codes included, with the expected
 * text. start gives each test a new Console writing to the shared output, and type clears that
 * output before each batch, so a result holds only that batch's lines. The plug-in's files under
 * plugins/Profiles are read back through yaml and changed on disk through edit, and a reload or a
 * second start makes the plug-in read them again. A player must join, with the permissions named
 * after it, before it can act.
 */
package eu.ixvivia.Profiles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Console;

/** Each job through the stand-in server of stubs/, which loads and enables the plug-in in a temporary folder. */
public class ProfilesTest {

	/**
	 * The eleven keys each registered user gets in users.yml, in order: three personal fields,
	 * then eight socials.
	 */
	private static final String[] FIELDS = {"personal-1", "personal-2", "personal-3", "socials-1", "socials-2", "socials-3", "socials-4", "socials-5", "socials-6", "socials-7", "socials-8"};

	/**
	 * Each test gets a new folder, so no file written by one test is seen by another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Collects everything the server prints from construction on, so the enable message can be
	 * read only before the first type call.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Console server;

	@Before
	public void start() throws Exception {
		// Autoflush and UTF-8 match type, which decodes the bytes as UTF-8, where § takes two
		// bytes; a second call builds a server over files already written.
		server = new Console(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
	}

	/** Types the lines into the server's console and returns what it printed for them. */
	private String type(String... lines) throws Exception {
		// Clearing first keeps earlier lines, such as the enable message or a join's output, out
		// of the result.
		output.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return output.toString("UTF-8");
	}

	private File file(String name) {
		// The data folder is plugins/ under the server folder plus the plug-in's name.
		return new File(folder.getRoot(), "plugins/Profiles/" + name);
	}

	private YamlConfiguration yaml(String name) {
		// Read from disk on each call, so it shows what the plug-in last saved.
		return YamlConfiguration.loadConfiguration(file(name));
	}

	private void edit(String name, String from, String to) throws Exception {
		String text = new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
		// Only the first match changes, and from is a regular expression, so special characters in
		// it would need escaping.
		Files.write(file(name).toPath(), text.replaceFirst(from, to).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void enableWritesTheDefaultFilesAndKeepsWhatTheOwnerEdited() throws Exception {
		// The enable line was printed while start built the server, before any type call reset the
		// output.
		assertTrue(output.toString("UTF-8").contains("§5Profiles 1.0 §denabled"));
		assertEquals("&cInsufficient permission!", yaml("messages.yml").getString("no-permission.me"));
		// The header is written as lines beginning with "# ".
		assertTrue(new String(Files.readAllBytes(file("messages.yml").toPath()), StandardCharsets.UTF_8).startsWith("# ###############\n"));
		assertEquals("35:9", yaml("gui.yml").getString("items.socials.1.item"));
		assertEquals(Arrays.asList(), yaml("users.yml").getStringList("users"));
		// personal-1 holds two command entries by default and socials-8 one, each the text null.
		assertEquals(Arrays.asList("null", "null"), yaml("commands.yml").getStringList("personal-1"));
		assertEquals(Arrays.asList("null"), yaml("commands.yml").getStringList("socials-8"));
		// The relative path needs the tests run from the project's root; the copy must match byte
		// for byte.
		assertArrayEquals(Files.readAllBytes(new File("src/main/resources/README.txt").toPath()), Files.readAllBytes(file("README.txt").toPath()));

		edit("messages.yml", "Insufficient permission!", "Ask an admin");
		// Enabling again over the edited file must keep the owner's text rather than restore the
		// default.
		start();
		// alex lacks profiles.me, so he gets the edited refusal with & turned into §.
		assertEquals("[alex] §cAsk an admin\n", type("join alex", "alex /profile"));
		assertEquals("&cAsk an admin", yaml("messages.yml").getString("no-permission.me"));
	}

	@Test
	public void joiningRegistersThePlayerOnceAndReloadRegistersThoseOnline() throws Exception {
		// Joining again after quitting must not add the name twice; it is stored upper-cased.
		type("join Alice", "quit Alice", "join Alice");
		assertEquals(Arrays.asList("ALICE"), yaml("users.yml").getStringList("users"));
		for (String field : FIELDS) {
			assertEquals("&cNot specified", yaml("users.yml").getString("ALICE." + field));
		}

		// Emptying the list while Alice stays online shows that reload registers online players
		// again.
		Files.write(file("users.yml").toPath(), "users: []\n".getBytes(StandardCharsets.UTF_8));
		type("reload");
		assertEquals(Arrays.asList("ALICE"), yaml("users.yml").getStringList("users"));
		assertEquals("&cNot specified", yaml("users.yml").getString("ALICE.socials-8"));
	}

	@Test
	public void ownProfileShowsEachFieldInItsSlot() throws Exception {
		String shown = type("join alice profiles.me", "alice /profile");
		assertTrue(shown.startsWith("[alice] opens \"alice - §2Online\"\n  0 SKULL_ITEM:3 §aalice\n  1 STAINED_GLASS_PANE:14 §c§l§kO\n"));
		StringBuilder slots = new StringBuilder();
		for (String line : shown.split("\n")) {
			// Item lines are indented two spaces and begin with the slot, so their first words
			// give the filled slots in order.
			slots.append(line.startsWith("  ") ? line.trim().split(" ")[0] + " " : "");
		}
		// Four slots before the fields, then the personal fields at 12, 14 and 16 and the socials
		// at 28 to 34 and 46 to 52: 4 + 3 + 8 = 15 items.
		assertEquals("0 1 9 10 12 14 16 28 30 32 34 46 48 50 52 ", slots.toString());
		// A field's item name is its label, §7 and the value, here the not-specified text with &
		// turned into §.
		assertTrue(shown.contains("  12 MILK_BUCKET:0 §eAge: §7§cNot specified\n  14 EMPTY_MAP:0 §bCity: §7§cNot specified\n"));
		assertTrue(shown.contains("  28 WOOL:9 §9Skype: §7§cNot specified\n"));
		assertTrue(shown.contains("  52 WOOL:14 §cGoogle Plus: §7§cNot specified\n"));
	}

	@Test
	public void anotherProfileIsFoundWhateverTheCaseAndShownOffline() throws Exception {
		String shown = type("join bob", "quit bob", "join alice profiles.others", "alice /profile Bob");
		// Bob was typed with a capital though he joined as bob, and he has quit, so the lookup
		// ignores case and the title keeps the name as typed.
		assertTrue(shown.startsWith("[alice] opens \"Bob - §cOffline\"\n  0 SKULL_ITEM:3 §cBob\n"));
	}

	@Test
	public void profilesAreRefusedWithoutPermissionOrProfile() throws Exception {
		assertEquals("[alice] §cInsufficient permission!\n", type("join alice", "alice /profile"));
		assertEquals("[alice] §cYou can't open Bob's profile!\n", type("alice /profile Bob"));
		assertEquals("[carol] §c'nobody' hasn't got a profile!\n", type("join carol profiles.others", "carol /profile nobody"));
		// The bare profile line comes from the console, which is not a player.
		assertEquals("§cOnly players can open a profile!\n", type("profile"));
	}

	@Test
	public void clickingAFieldOfOnesOwnProfileAsksForItsValue() throws Exception {
		type("join alice profiles.me profiles.edit", "alice /profile");
		// Slot 14 is City: a blank line, the prompt and another blank line, then the profile
		// closes and the click is still cancelled.
		assertEquals("[alice]  \n[alice] §aWrite your §bCity\n[alice]  \n[alice] closes\nclick cancelled\n", type("alice click 14"));
	}

	@Test
	public void otherClicksInTheProfileAreOnlyCancelled() throws Exception {
		type("join alice profiles.me profiles.edit", "alice give WOOL", "alice /profile");
		assertEquals("click cancelled\nclick cancelled\nclick cancelled\n", type("alice click 0", "alice click 9", "alice click 54"));
		type("join bob profiles.me", "bob /profile");
		// bob lacks profiles.edit, so even his own field only cancels.
		assertEquals("click cancelled\n", type("bob click 12"));
		type("join carol profiles.others profiles.edit", "carol /profile alice");
		// carol may edit but is viewing alice's profile, so she cannot set alice's fields.
		assertEquals("click cancelled\n", type("carol click 12"));
		// No value is awaited from carol, so her line stays ordinary chat.
		assertEquals("<carol> hi\n", type("carol say hi"));
	}

	@Test
	public void theNextChatLineIsTheFieldsNewValue() throws Exception {
		type("join alice profiles.me profiles.edit", "alice /profile", "alice click 14");
		// send-to-console is true by default, so the console is told too; City is stored as
		// personal-2.
		assertEquals("[alice] §aUpdated '§bCity§a' with 'Berlin§a'\n§aalice has updated '§bCity§a' with 'Berlin§a'\n", type("alice say Berlin"));
		assertEquals("Berlin", yaml("users.yml").getString("ALICE.personal-2"));
		assertTrue(type("alice /profile").contains("  14 EMPTY_MAP:0 §bCity: §7Berlin\n"));
		// The awaited value was used up, so the next line is ordinary chat.
		assertEquals("<alice> hello\n", type("alice say hello"));

		type("alice click 14", "alice say null");
		// Writing null resets the field to the not-specified text.
		assertEquals("&cNot specified", yaml("users.yml").getString("ALICE.personal-2"));

		// A second pick before writing: the value goes to the last field, and chat is free again after it.
		type("alice /profile", "alice click 12", "alice /profile", "alice click 16", "alice say chess");
		// Slot 16 maps to personal-3, as 14 maps to personal-2.
		assertEquals("chess", yaml("users.yml").getString("ALICE.personal-3"));
		assertEquals("<alice> hello\n", type("alice say hello"));
	}

	@Test
	public void theConsoleIsToldOfUpdatesOnlyWhileSendToConsoleIsTrue() throws Exception {
		edit("messages.yml", "send-to-console: true", "send-to-console: false");
		// The edited setting takes effect through the reload typed first.
		type("reload", "join alice profiles.me profiles.edit", "alice /profile", "alice click 12");
		assertEquals("[alice] §aUpdated '§eAge§a' with '30§a'\n", type("alice say 30"));
	}

	@Test
	public void fieldCommandsRunWithRuncommandOnlyAndLeaveTheirPlayerNoOp() throws Exception {
		// The first null entry, which belongs to Age at slot 12, becomes a command that opens the
		// player's own profile.
		edit("commands.yml", "- 'null'", "- profile <player>");
		type("reload", "join alice profiles.me profiles.edit profiles.runcommand", "alice /profile", "alice click 12");
		String written = type("alice say 30");
		assertTrue(written.contains("[alice] opens \"alice - §2Online\""));
		assertFalse(written.contains("Unknown command"));
		// Running the command left alice without profiles.others.
		assertEquals("[alice] §cYou can't open bob's profile!\n", type("alice /profile bob"));

		type("join bob profiles.me profiles.edit", "bob /profile", "bob click 12");
		// bob lacks profiles.runcommand, so no command runs and only the two messages print.
		assertEquals("[bob] §aUpdated '§eAge§a' with '40§a'\n§abob has updated '§eAge§a' with '40§a'\n", type("bob say 40"));

		// Field commands run on the server's thread, and one that fails still leaves its player no op.
		Thread[] ranOn = new Thread[1];
		type("alice /profile", "alice click 12");
		Bukkit.getServer().getPluginCommand("profile").setExecutor((sender, command, label, args) -> {
			ranOn[0] = Thread.currentThread();
			throw new IllegalStateException("a field command fails");
		});
		// The call returns normally although the command throws.
		type("alice say 50");
		// The command ran on the thread that handled the chat line.
		assertSame(Thread.currentThread(), ranOn[0]);
		assertFalse(Bukkit.getServer().getPlayerExact("alice").isOp());
	}

	@Test
	public void profilesTellsTheVersionToConsoleAndPlayers() throws Exception {
		// The console and a player get the same line, the player's prefixed with its name.
		assertEquals("§dThis server is running §5Profiles 1.0 §dby ExampleDev\n", type("profiles"));
		assertEquals("[alice] §dThis server is running §5Profiles 1.0 §dby ExampleDev\n", type("join alice", "alice /profiles"));
	}
}
