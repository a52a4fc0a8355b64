/*
 * Static, mutable string lists, one per profile field, shared by the whole plugin. LoadConfig
 * registers each list as the default for the matching commands.yml key (personal-1 to personal-3
 * and socials-1 to socials-8) and seeds it with 'null' entries when that key has no entries.
 */
package eu.ixvivia.Profiles;

import java.util.ArrayList;
import java.util.List;

public class CommandsList {
    public static List<String> personal1 = new ArrayList<String>();
    public static List<String> personal2 = new ArrayList<String>();
    public static List<String> personal3 = new ArrayList<String>();
    public static List<String> socials1 = new ArrayList<String>();
    public static List<String> socials2 = new ArrayList<String>();
    public static List<String> socials3 = new ArrayList<String>();
    public static List<String> socials4 = new ArrayList<String>();
    public static List<String> socials5 = new ArrayList<String>();
    public static List<String> socials6 = new ArrayList<String>();
    public static List<String> socials7 = new ArrayList<String>();
    public static List<String> socials8 = new ArrayList<String>();
}
