package eu.ixvivia.Profiles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Console;

/** Each job through the stand-in server of stubs/, which loads and enables the plug-in in a temporary folder. */
public class ProfilesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Console server;

	@Before
	public void start() throws Exception {
		server = new Console(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
	}

	/** Types the lines into the server's console and returns what it printed for them. */
	private String type(String... lines) throws Exception {
		output.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return output.toString("UTF-8");
	}

	private File file(String name) {
		return new File(folder.getRoot(), "plugins/Profiles/" + name);
	}

	private YamlConfiguration yaml(String name) {
		return YamlConfiguration.loadConfiguration(file(name));
	}

	private void edit(String name, String from, String to) throws Exception {
		String text = new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
		Files.write(file(name).toPath(), text.replaceFirst(from, to).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void enableWritesTheDefaultFilesAndKeepsWhatTheOwnerEdited() throws Exception {
		assertTrue(output.toString("UTF-8").contains("§5Profiles 1.0 §denabled"));
		assertEquals("&cInsufficient permission!", yaml("messages.yml").getString("no-permission.me"));
		assertTrue(new String(Files.readAllBytes(file("messages.yml").toPath()), StandardCharsets.UTF_8).startsWith("# ###############\n"));
		assertEquals("35:9", yaml("gui.yml").getString("items.socials.1.item"));
		assertEquals(Arrays.asList(), yaml("users.yml").getStringList("users"));
		assertEquals(Arrays.asList("null", "null"), yaml("commands.yml").getStringList("personal-1"));
		assertEquals(Arrays.asList("null"), yaml("commands.yml").getStringList("socials-8"));
		assertArrayEquals(Files.readAllBytes(new File("src/main/resources/README.txt").toPath()), Files.readAllBytes(file("README.txt").toPath()));

		edit("messages.yml", "Insufficient permission!", "Ask an admin");
		start();
		assertEquals("[alex] §cAsk an admin\n", type("join alex", "alex /profile"));
		assertEquals("&cAsk an admin", yaml("messages.yml").getString("no-permission.me"));
	}
}
