/*
 * Looks up, through reflection on the version-named server and CraftBukkit packages, the classes,
 * constructors, fields and methods needed to build boss bar, action bar, tab list header/footer
 * and title packets and send them to a player. The boolean constructor fills the shared static
 * handles from FurnaceNotify.VERSION. Each static send method then builds a packet from those
 * handles and passes it to sendPacket, which reaches the player's connection through getHandle and
 * the playerConnection field. The send methods therefore depend on that constructor having run
 * first. BARS_MAP carries boss bar state between a show and a later remove.
 */
package me.furnace.Version;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import me.furnace.FurnaceNotify;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

/**
 * Declares no event handlers here, and every member the send methods use is static, so an instance
 * only serves to run the initialising constructor.
 */
public class IVERSION
implements Listener
{
	/**
	 * Resolved on PlayerConnection with the version's Packet class as its parameter type, so it
	 * accepts any of the packets built below.
	 */
	public static Method SEND_PACKET;
	
	public static Class<?> CRAFTPLAYER;
	
	public static Class<?> ENTITYPLAYER;

	public static Class<?> ENTITYHUMAN;
	
	/**
	 * CraftPlayer.getHandle, invoked on a Bukkit Player to reach its server-side player object.
	 */
	public static Method PLAYER_HANDLE;

	public static Class<?> PLAYERCONNECTION;

	/**
	 * Read from that handle to get the connection object that SEND_PACKET is invoked on.
	 */
	public static Field PLAYERCONNECTION_FIELD;

  //                         PLAYOUTCHAT_PACKET  => ACTION BAR ONLY
	public static Class<?> PLAYOUTCHAT_PACKET;

  //                         PLAYOUTHEADER_PACKET  => TAB LIST ONLY
	public static Class<?> PLAYOUTHEADER_PACKET;
	
  //                         PLAYOUTTITLE_PACKET  => TITLE ONLY
	public static Class<?> PLAYOUTTITLE_PACKET;

  //                         PLAYOUTBOSSBAR_PACKET  => BAR ONLY
	public static Class<?> PLAYOUTBOSSBAR_PACKET;
	
  //                         HEADER  => USE NAMED header/footer FIELDS (1_13_R2 - 1_15), ONLY TAB LIST.
	private static boolean LEGACY_HEADER = false;
	
  //                         ACTION  => ACTION BAR ONLY
	private static boolean LEGACY_ACTION = false;
	
  //                         ACTION  => BAR ONLY
	private static Class<?> ACTION;
	
  //                         BARSTYLE  => BAR ONLY
	private static Class<?> BARSTYLE;

  //                         BARCOLOR  => BAR ONLY
	private static Class<?> BARCOLOR;
	
	/**
	 * Used only to obtain CHATCOMPONENTTEXT.
	 */
	private static Class<?> CHATCOMPONENTTEXT_CLASS;
	
  //                         BOSSBATTLE  => BAR ONLY
	private static Class<?> BOSSBATTLE;

  //                         BOSSBATTLESERVER  => BAR ONLY
	private static Class<?> BOSSBATTLESERVER;
	
  //                         CHATMESSAGETYPE  => ACTION BAR ONLY
	private static Class<?> CHATMESSAGETYPE;

  //                         CHATBASECOMPONENT  => BAR ONLY
	private static Class<?> CHATBASECOMPONENT;
	
	/**
	 * Takes a single String; all header, footer, title, action bar and boss bar text passes
	 * through it after colouring.
	 */
	public static Constructor<?> CHATCOMPONENTTEXT;
	
  //                         BARS_MAP  => ACTIVE BOSS BAR PER PLAYER
	public static Map<Player, Object> BARS_MAP = new HashMap<>();
	
	public IVERSION() { }
	
	/**
	 * The argument is never read. A failure at any step leaves that field and every later one
	 * unset, and the log line below is then skipped.
	 */
	public IVERSION(boolean init)
	{
		String version = FurnaceNotify.VERSION;
				
		try {
			
			// Prefix match: "v1_14_R1" sets both flags, while "v1_13_R1" and "v1_12_R1" set only
			// LEGACY_ACTION, and any other prefix sets neither. The flags are only ever set to
			// true, so a later construction never clears them.
			if (version.startsWith("v1_13_R2") || version.startsWith("v1_14") || version.startsWith("v1_15"))
				LEGACY_HEADER = true;
			
			if (version.startsWith("v1_12") || version.startsWith("v1_13") || version.startsWith("v1_14") || version.startsWith("v1_15"))
			{
				LEGACY_ACTION = true;
				CHATMESSAGETYPE = Class.forName("net.minecraft.server." + version + ".ChatMessageType");
			}
			
			CRAFTPLAYER = Class.forName("org.bukkit.craftbukkit." + version + ".entity.CraftPlayer");
			
			ENTITYPLAYER = Class.forName("net.minecraft.server." + version + ".EntityPlayer");
			
			ENTITYHUMAN = Class.forName("net.minecraft.server." + version + ".EntityHuman");
			
			PLAYER_HANDLE = CRAFTPLAYER.getMethod("getHandle");

			PLAYERCONNECTION = Class.forName("net.minecraft.server." + version + ".PlayerConnection");

			// getField only finds public fields, so this lookup needs playerConnection to be
			// public on EntityPlayer.
			PLAYERCONNECTION_FIELD = ENTITYPLAYER.getField("playerConnection");

			CHATCOMPONENTTEXT_CLASS = Class.forName("net.minecraft.server." + version + ".ChatComponentText");

			CHATCOMPONENTTEXT = CHATCOMPONENTTEXT_CLASS.getConstructor(String.class);

			CHATBASECOMPONENT = Class.forName("net.minecraft.server." + version + ".IChatBaseComponent");
			
			PLAYOUTHEADER_PACKET = Class.forName("net.minecraft.server." + version + ".PacketPlayOutPlayerListHeaderFooter");

			PLAYOUTCHAT_PACKET = Class.forName("net.minecraft.server." + version + ".PacketPlayOutChat");
			
			PLAYOUTTITLE_PACKET = Class.forName("net.minecraft.server." + version + ".PacketPlayOutTitle");

			PLAYOUTBOSSBAR_PACKET = Class.forName("net.minecraft.server." + version + ".PacketPlayOutBoss");

			// First public member class of PacketPlayOutBoss; bossbar_send uses its constant 0 for
			// a new bar and its constant 1 for a removal.
			ACTION = PLAYOUTBOSSBAR_PACKET.getClasses()[0];

			BOSSBATTLE = Class.forName("net.minecraft.server." + version + ".BossBattle");
			
			BOSSBATTLESERVER = Class.forName("net.minecraft.server." + version + ".BossBattleServer");

			// Depends on the declaration order of BossBattle's nested classes: index 0 becomes the
			// style type and index 1 the colour type, which getBarStyle and getBarColor index
			// into.
			BARSTYLE = BOSSBATTLE.getDeclaredClasses()[0];
			
			BARCOLOR = BOSSBATTLE.getDeclaredClasses()[1];

		  SEND_PACKET = PLAYERCONNECTION.getMethod("sendPacket", Class.forName("net.minecraft.server." + version + ".Packet"));

		} catch (Exception e) { e.printStackTrace(); return; }
		
		FurnaceNotify.d("&aVersion classes have been created, using version: &4" + version);
	}
	
	/**
	 * Any exception from the three reflective steps is caught and dropped, so callers get no sign
	 * whether the packet was sent.
	 */
	public static void sendPacket(Player USER, Object packet)
	{
		try
		{
			Object nmsPlayer = PLAYER_HANDLE.invoke(USER);
			Object connection = PLAYERCONNECTION_FIELD.get(nmsPlayer);
			SEND_PACKET.invoke(connection, packet);
		}
		catch (Exception E) {}
	}
	
  
  /**
   * Maps the bossbar_style config value, ignoring case, to a constant index. For example,
   * "Notched_10" gives index 2, while a missing, empty or unrecognised value gives index 0, the
   * same as "progress".
   */
  private static Object getBarStyle()
  {
    String style = FurnaceNotify.CONFIG.getString("bossbar_style");

    if (style == null || style.isEmpty())
      return BARSTYLE.getEnumConstants()[0];
    else if (style.equalsIgnoreCase("progress"))
      return BARSTYLE.getEnumConstants()[0];
    else if (style.equalsIgnoreCase("notched_6"))
      return BARSTYLE.getEnumConstants()[1];
    else if (style.equalsIgnoreCase("notched_10"))
      return BARSTYLE.getEnumConstants()[2];
    else if (style.equalsIgnoreCase("notched_12"))
      return BARSTYLE.getEnumConstants()[3];
    else if (style.equalsIgnoreCase("notched_20"))
      return BARSTYLE.getEnumConstants()[4];
    else
      return BARSTYLE.getEnumConstants()[0];
  }

  /**
   * Same scheme for bossbar_color: "PURPLE" gives index 5 and "white" gives index 6. Missing,
   * empty or unknown values fall back to index 0, like "pink".
   */
  private static Object getBarColor()
  {
    String color = FurnaceNotify.CONFIG.getString("bossbar_color");

    if (color == null || color.isEmpty())
      return BARCOLOR.getEnumConstants()[0];
    else if (color.equalsIgnoreCase("pink"))
      return BARCOLOR.getEnumConstants()[0];
    else if (color.equalsIgnoreCase("blue"))
      return BARCOLOR.getEnumConstants()[1];
    else if (color.equalsIgnoreCase("red"))
      return BARCOLOR.getEnumConstants()[2];
    else if (color.equalsIgnoreCase("green"))
      return BARCOLOR.getEnumConstants()[3];
    else if (color.equalsIgnoreCase("yellow"))
      return BARCOLOR.getEnumConstants()[4];
    else if (color.equalsIgnoreCase("purple"))
      return BARCOLOR.getEnumConstants()[5];
    else if (color.equalsIgnoreCase("white"))
      return BARCOLOR.getEnumConstants()[6];
    else
      return BARCOLOR.getEnumConstants()[0];
  }

	/**
	 * Returns false and sends nothing when the player has no bar in BARS_MAP. Otherwise it removes
	 * the bar at once or, with COOLDOWN, 5 server ticks later through the Bukkit scheduler. "r"
	 * only serves to pass bossbar_send's empty-message check, since a removal never uses the text.
	 */
	public static boolean bossbar_sendBlank(Player USER, boolean COOLDOWN)
	{
		if (BARS_MAP.containsKey(USER))
		{
			if (COOLDOWN)
				FurnaceNotify.SCHEDULER.runTaskLater(FurnaceNotify.PLUGIN, () -> bossbar_send(USER, "r", true), 5L);
			else
				bossbar_send(USER, "r", true);
			
			return true;
		}
		
		return false;
	}

	public static boolean bossbar_send(Player USER, String MSG, boolean REMOVE)
  {
		// Only a null user or a null or empty text yields false; past this check the method
		// returns true even if building or sending throws.
		if (USER == null || MSG == null || MSG.isEmpty()) return false;
		
		Object P = null;

		MSG = FurnaceNotify.color(USER, MSG);

		try
		{
			Object A, BAR;
			
			if (REMOVE)
			{
				A = ACTION.getEnumConstants()[1];
				
				// A removal packet reuses the exact bar object stored when the bar was shown, and
				// then drops the map entry.
				BAR = BARS_MAP.get(USER);

				BARS_MAP.remove(USER);	       
			}
			else
			{			
				A = ACTION.getEnumConstants()[0];
				
				// The bar is built with the coloured text and the configured colour and style,
				// which are re-read from config on every show.
				BAR = BOSSBATTLESERVER.getConstructor(CHATBASECOMPONENT, BARCOLOR, BARSTYLE).
				newInstance(CHATCOMPONENTTEXT.newInstance(MSG), getBarColor(), getBarStyle());
				
				// put replaces any earlier bar stored for this player, so a later removal uses
				// only the newest one.
				BARS_MAP.put(USER, BAR);     
			}
			
			// The packet constructor takes the action constant and the bar, so show and remove
			// share this one path.
			P = PLAYOUTBOSSBAR_PACKET.getConstructor(ACTION, BOSSBATTLE).newInstance(A, BAR);
			
			sendPacket(USER, P);
		}
		catch (Exception E) {}
		
		return true;
	}

	public static boolean actionbar_send(Player USER, String MSG)
	{
		// Only a null or empty message returns false; every other call returns true, whether or
		// not the packet was built and sent.
		if (MSG == null || MSG.isEmpty()) return false;
		
		MSG = FurnaceNotify.color(USER, MSG);
		
		Object instance = null;

		try
		{
			// Built with the no-argument constructor and then filled by writing the private fields
			// a (text) and b (message type) directly.
			instance = PLAYOUTCHAT_PACKET.newInstance();
			
			Field text = PLAYOUTCHAT_PACKET.getDeclaredField("a");
			
			text.setAccessible(true);
			
			text.set(instance, CHATCOMPONENTTEXT.newInstance(MSG));
			
			Field type = PLAYOUTCHAT_PACKET.getDeclaredField("b");
			
			type.setAccessible(true);
			
			// Versions 1.12 to 1.15 store the type as the ChatMessageType constant at index 2;
			// other versions store the byte 2 in the same field.
			if (LEGACY_ACTION)
				type.set(instance, CHATMESSAGETYPE.getEnumConstants()[2]); // 1.12 - 1.13 - 1.14 - 1.15
			else
				type.set(instance, (byte) 2);
			
			sendPacket(USER, instance);
		}
		catch (Exception E) {}
		
		return true;
	}

	public static boolean tablist_send(Player USER, String HEADER,String FOOTER)
	{
		// Header and footer are not null-checked, and the method returns true whatever happens in
		// the try block.
		HEADER = FurnaceNotify.color(USER, HEADER);
		
		FOOTER = FurnaceNotify.color(USER, FOOTER);
		
		Object instance = null;

		try
		{
			instance = PLAYOUTHEADER_PACKET.newInstance();
			
			Field headerField, footerField;

			// With LEGACY_HEADER the text fields are named header and footer; otherwise they are a
			// and b.
			if (LEGACY_HEADER)
			{
				headerField = PLAYOUTHEADER_PACKET.getDeclaredField("header");
				
				footerField = PLAYOUTHEADER_PACKET.getDeclaredField("footer");
			}
			else
			{
				headerField = PLAYOUTHEADER_PACKET.getDeclaredField("a");
				
				footerField = PLAYOUTHEADER_PACKET.getDeclaredField("b");
			}

			headerField.setAccessible(true);
			
			footerField.setAccessible(true);
			
			headerField.set(instance, CHATCOMPONENTTEXT.newInstance(HEADER));
			
			footerField.set(instance, CHATCOMPONENTTEXT.newInstance(FOOTER));			
			
			sendPacket(USER, instance);
		}
		catch (Exception E) {}
		
		return true;
	}

	public static boolean title_send(Player USER, String TITLE, String SUBTITLE)
	{
		return title_send(USER, TITLE, SUBTITLE, 30, 60, 30);
	}

	/**
	 * Sends three packets in order: times, title, then subtitle. Each is a new PacketPlayOutTitle
	 * whose action comes from the named constant of the packet's first declared nested class. An
	 * exception midway leaves the earlier packets already sent. Returns false only when TITLE or
	 * SUBTITLE is null; empty strings still go out.
	 */
	public static boolean title_send(Player USER, String TITLE, String SUBTITLE, int FADEIN, int STAY, int FADEOUT)
  {
		if (TITLE == null || SUBTITLE == null) return false;
		
		TITLE = FurnaceNotify.color(USER, TITLE);
		
		SUBTITLE = FurnaceNotify.color(USER, SUBTITLE);

		Object times_i = null, title_i = null, subtitle_i = null;

		try
		{			
			// TIMES
			
			times_i = PLAYOUTTITLE_PACKET.newInstance();
			
			Field actionField, textField, fadeInField, stayField, fadeOutField;
			
			// These Field objects are resolved once and reused on all three instances, since a
			// Field applies to any object of its declaring class.
			actionField = PLAYOUTTITLE_PACKET.getDeclaredField("a");
			
			textField = PLAYOUTTITLE_PACKET.getDeclaredField("b");

			fadeInField = PLAYOUTTITLE_PACKET.getDeclaredField("c");

			stayField = PLAYOUTTITLE_PACKET.getDeclaredField("d");

			fadeOutField = PLAYOUTTITLE_PACKET.getDeclaredField("e");
			
			actionField.setAccessible(true);

			actionField
					.set(
							times_i,
							PLAYOUTTITLE_PACKET.getDeclaredClasses()[0].getField("TIMES").get(
									null));

			textField.setAccessible(true);
			
			// The times packet carries no text, only the three timing values in fields c, d and e.
			textField.set(times_i, null);

			fadeInField.setAccessible(true);
			
			fadeInField.set(times_i, Integer.valueOf(FADEIN));

			stayField.setAccessible(true);
			
			stayField.set(times_i, Integer.valueOf(STAY));

			fadeOutField.setAccessible(true);
			
			fadeOutField.set(times_i, Integer.valueOf(FADEOUT));

			// Sent before the title and subtitle packets, so the timing values reach the client
			// first.
			sendPacket(USER, times_i);
			
			// TITLE
			
			title_i = PLAYOUTTITLE_PACKET.newInstance();
		
			actionField.setAccessible(true);
			
			actionField
					.set(
							title_i,
							PLAYOUTTITLE_PACKET.getDeclaredClasses()[0].getField("TITLE").get(
									null));
			textField.setAccessible(true);
			
			textField.set(title_i, CHATCOMPONENTTEXT.newInstance(TITLE));

			sendPacket(USER, title_i);
			
			// SUBTITLE
			
			subtitle_i = PLAYOUTTITLE_PACKET.newInstance();

			actionField.setAccessible(true);
			
			actionField
					.set(
							subtitle_i,
							PLAYOUTTITLE_PACKET.getDeclaredClasses()[0].getField("SUBTITLE").get(
									null));

			textField.setAccessible(true);
			
			textField.set(subtitle_i, CHATCOMPONENTTEXT.newInstance(SUBTITLE));

			sendPacket(USER, subtitle_i);
		}
		catch (Exception E) {}
		
		return true;
  }
}
