/*
 * Runs one match of a drawing game in which one player draws a word on a board and the others
 * guess it, tracking scores in the players map and showing them on sidebars. A match moves through
 * states: WAITING until a second player joins, LOBBY while a LobbyCountdown runs, COUNTDOWN after
 * goToPreGame sends everyone to spawns, and INGAME from startGame. Each round, startNextRound
 * picks the next drawer and a word, setGotWord scores the guesses, and a countdown created with
 * this game times the round. stop resets every field so the same Game object can host the next
 * match.
 */
package com.rc.gmt;

import com.rc.gems.RCGems;
import com.rc.gmt.countdowns.AutoJoinCountdown;
import com.rc.gmt.countdowns.EndGameCountdown;
import com.rc.gmt.countdowns.GameCountdown;
import com.rc.gmt.countdowns.IntermissionCountdown;
import com.rc.gmt.countdowns.LobbyCountdown;
import com.rc.gmt.countdowns.RoundCountdown;
import com.rc.gmt.countdowns.WordSelectionCountdown;
import com.rc.gmt.events.DrawEvents;
import com.rc.gmt.kit.Kit;
import com.rc.gmt.kit.KitManager;
import com.rc.gmt.util.FireworkUtil;
import com.rc.gmt.util.ItemUtil;
import com.rc.gmt.util.MathUtil;
import com.rc.gmt.util.Messanger;
import com.rc.gmt.util.PlayerComparator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.TreeMap;

import net.minecraft.server.v1_8_R1.ChatSerializer;
import net.minecraft.server.v1_8_R1.IChatBaseComponent;
import net.minecraft.server.v1_8_R1.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_8_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Game {
	
	/**
	 * isStarted counts both COUNTDOWN and INGAME as started, so joins are refused once players
	 * have been sent to their spawns.
	 */
	public enum GameState {
		INGAME, WAITING, DISABLED, COUNTDOWN, LOBBY;
	}
	
	private int gameID;
	
	/**
	 * Doubles as the roster and the score table: every joined player is a key and their points are
	 * the value, starting at 0.
	 */
	private HashMap<Player, Integer> players = new HashMap<Player, Integer>();
	/**
	 * This class only reads this map, in testPlayers and the lobby sidebar, and hands it out
	 * through getPlayerKits.
	 */
	private HashMap<Player, Kit> pKits = new HashMap<Player, Kit>();
	
	private Board board;
	private Player builder;
	/**
	 * Players who have drawn since the rotation was last cleared; getNewBuilder empties it once it
	 * holds as many players as the roster.
	 */
	private ArrayList<Player> hasBeenBuilder = new ArrayList<Player>();
	private String word;
	/**
	 * Words already used this match, so getRandomWord and sendWordSelection do not offer them
	 * again; only stop clears it.
	 */
	private ArrayList<String> usedWords = new ArrayList<String>();
	/**
	 * Number of letters uncovered by hints this round; addRandomLetter stops at one less than the
	 * word length.
	 */
	private int revealed = 0;
	/**
	 * Same length as word after resetHint, one flag per character, read by getRevealedWord.
	 */
	private boolean[] revealedLetters;
	/**
	 * True once anyone has guessed this round, which switches later guessers from the 3 point
	 * reward to the 1 point reward.
	 */
	private boolean hasFound = false;
	private ArrayList<Player> hasFoundWord = new ArrayList<Player>();
	private boolean wordsAllowed = true;
	private GameState state;
	
	private int roundNum = 0;
	private int rounds = 0;
	
	/**
	 * All five durations are read once, when the Game is built, so changing the config later does
	 * not affect existing games.
	 */
	private int lobbyTime = SettingsManager.getInstance().getConfig().getInt("lobby-time");
	private int pregameTime = SettingsManager.getInstance().getConfig().getInt("pre-game-time");
	private int roundTime = SettingsManager.getInstance().getConfig().getInt("round-time");
	private int intermissionTime = SettingsManager.getInstance().getConfig().getInt("intermission-time");
	private int endgameTime = SettingsManager.getInstance().getConfig().getInt("end-game-time");
	
	/**
	 * Entries written to the shared in-game sidebar last time, kept so updateIngameBoard can
	 * remove them before writing new ones.
	 */
	private ArrayList<String> oldScoreboardIngame = new ArrayList<String>();
	
	private ScoreboardManager manager = Bukkit.getScoreboardManager();
	private Scoreboard ingameScoreboard = manager.getNewScoreboard();
	/**
	 * One scoreboard shared by every player in the match, unlike the lobby sidebar, which is built
	 * separately for each player.
	 */
	private Objective ingameObjective = ingameScoreboard.registerNewObjective("ingame", "dummy");
	
	private ArrayList<Location> spawns;
	
	public Game(int id){
		gameID = id;
		init();
	}

	@SuppressWarnings("deprecation")
	public void init(){
		FileConfiguration config = SettingsManager.getInstance().getGames();
		int x = config.getInt("games." + gameID + ".board.corner1.x");
		int y = config.getInt("games." + gameID + ".board.corner1.y");
		int z = config.getInt("games." + gameID + ".board.corner1.z");
		int x2 = config.getInt("games." + gameID + ".board.corner2.x");
		int y2 = config.getInt("games." + gameID + ".board.corner2.y");
		int z2 = config.getInt("games." + gameID + ".board.corner2.z");
		// Taking the min and max of each axis means the two configured corners may be given in
		// either order.
		Location max = new Location(SettingsManager.getGameWorld(gameID), Math.max(x, x2), Math.max(y, y2), Math.max(z, z2));
		Location min = new Location(SettingsManager.getGameWorld(gameID), Math.min(x, x2), Math.min(y, y2), Math.min(z, z2));
		board = new Board(min, max);
		state = GameState.WAITING;
		spawns = new ArrayList<Location>();
		// Without a spawns section the list stays empty, so getMaxPlayers is 0 and addPlayer turns
		// everyone away.
		if(SettingsManager.getInstance().getGames().contains("games." + gameID + ".spawns"))
		for(String spawnID : SettingsManager.getInstance().getGames().getConfigurationSection("games." + gameID + ".spawns").getKeys(false)){
			spawns.add(new Location(SettingsManager.getGameWorld(gameID), SettingsManager.getInstance().getGames().getDouble("games."+gameID+".spawns."+spawnID+".x"), SettingsManager.getInstance().getGames().getDouble("games."+gameID+".spawns."+spawnID+".y"), SettingsManager.getInstance().getGames().getDouble("games."+gameID+".spawns."+spawnID+".z")));
		}
		ingameObjective.setDisplaySlot(DisplaySlot.SIDEBAR);
		ingameObjective.setDisplayName(""+ChatColor.WHITE+ChatColor.BOLD+"Guess My Thing");
	}
	
	public void addPlayer(Player p){
		// Capacity is the number of spawn points. With 4 spawns and 4 players, 5 <= 4 fails and
		// the fifth player is refused.
		if(!isStarted() && players.size() + 1 <= getMaxPlayers()){
			p.teleport(SettingsManager.getInstance().getGameLobby(gameID));
			players.put(p, 0);
			p.setGameMode(GameMode.SURVIVAL);
			p.getInventory().clear();
			p.setHealth(20);
			p.setFoodLevel(20);
			p.setFireTicks(0);
			p.getInventory().setItem(8, ItemUtil.createItemStack(SettingsManager.getInstance().getConfig().getInt("leave-game-item"), ChatColor.GREEN+"Return to hub"));
			p.updateInventory();
			KitManager.getInstance().setKit(p, Kit.KitType.EXTRA_TIME);
			p.sendMessage(GuessMyThing.prefix+""+ChatColor.GRAY+"Joined game "+gameID+"!");
			msgAll(GuessMyThing.prefix+""+ChatColor.GRAY+p.getName() +" joined the game!");
		}else{
			if(isStarted()) p.sendMessage(GuessMyThing.prefix+""+ChatColor.RED+"That game is currently started!");
			else if(isFull()) p.sendMessage(GuessMyThing.prefix+""+ChatColor.RED+"That game is currently full!");
			else p.sendMessage(GuessMyThing.prefix+""+ChatColor.RED+"Unable to join game!");
		}
		// This check runs after a refused join too. The state test stops a second LobbyCountdown
		// from starting when a third player joins.
		if(players.size() >= 2 && !isStarted() && state != GameState.LOBBY){
			state = GameState.LOBBY;
			new LobbyCountdown(this, lobbyTime);
		}
		updateLobbyBoard();
	}
	
	public void startGame(){
		// Players can leave during the countdown, so the count is checked again. With too few
		// players, everyone goes back to the game lobby and the state returns to WAITING.
		if(players.size() < 2){
			state = GameState.WAITING;
			msgAll(""+ChatColor.RED+ChatColor.BOLD + "Not enough players to start!");
			for(Player p : players.keySet().toArray(new Player[0])){
				p.teleport(SettingsManager.getInstance().getGameLobby(gameID));
			}
			updateLobbyBoard();
			setLevelForAll(0);
			return;
		}
		// In dedicated mode the server is whitelisted for the length of the match; stop lifts the
		// whitelist again.
		if(SettingsManager.getInstance().getConfig().getBoolean("dedicated-server-mode")) Bukkit.getServer().setWhitelist(true);                                           
		state = GameState.INGAME;
		msgAll(""+ChatColor.GOLD+ChatColor.BOLD + "The game has started!");
		for(Player p : players.keySet().toArray(new Player[0])) p.setScoreboard(ingameScoreboard);
		playSoundForAll(Sound.LEVEL_UP);
		setLevelForAll(0);
		wordsAllowed = true;
		// Two rounds per player. With 3 players there are 6 rounds, and the rotation in
		// getNewBuilder lets each player draw twice.
		rounds = players.size() * 2;
		startNextRound();
	}
	
	public void goToPreGame(){
		if(players.size() < 2){
			msgAll(""+ChatColor.RED+ChatColor.BOLD+"Not enough players to start!");
			state = GameState.WAITING;
			setLevelForAll(0);
			return;
		}
		state = GameState.COUNTDOWN;
		spawnPlayers();
		clearInvs();
		setLevelForAll(0);
		resetScoreBoardForAll();
		new GameCountdown(this, pregameTime);
	}
	
	/**
	 * In dedicated mode the roster is rebuilt from everyone online, which resets all scores to 0.
	 * It reports false when fewer than 2 players are online; otherwise it returns true without
	 * changes.
	 */
	public boolean testPlayers(){
		if(SettingsManager.getInstance().getConfig().getBoolean("dedicated-server-mode")){
			players.clear();
			for(Player p : Bukkit.getServer().getOnlinePlayers()){
				players.put(p, 0);
				// A player swept in without joining gets the kit every joining player starts with.
				if(!pKits.containsKey(p)) KitManager.getInstance().setKit(p, Kit.KitType.EXTRA_TIME);
			}
			if(players.size() < 2){
				return false;
			}
			return true;
		}
		return true;
	}
	
	public void startNextRound(){
		// roundNum is raised before the check. With rounds = 6, the call that makes it 7 starts
		// the EndGameCountdown instead of a round.
		roundNum++;
		hasFound = false;
		hasFoundWord.clear();
		if(roundNum > rounds){
			wordsAllowed = false;
			new EndGameCountdown(this, endgameTime);
			return;
		}
		// word is cleared first, so in the SELECTOR branch it stays null until setWord gets the
		// drawer's choice.
		word = null;
		wordsAllowed = true;
		getNewBuilder();
		msgAll(ChatColor.GOLD+""+ChatColor.BOLD+"Round "+roundNum+": "+ChatColor.YELLOW+""+ChatColor.BOLD+ builder.getName() + " is drawing!");
		playSoundForAll(Sound.NOTE_PIANO);
		updateIngameBoard();
		board.clear();
		// The drawer's kit decides the round. SELECTOR gets a 20-second word choice, EXTRA_TIME
		// gets roundTime + 10 seconds with a random word, and any other kit gets plain roundTime.
		if(KitManager.getInstance().getKit(builder).getType() == Kit.KitType.SELECTOR){
			new WordSelectionCountdown(this, 20);
		}else if(KitManager.getInstance().getKit(builder).getType() == Kit.KitType.EXTRA_TIME){
			new RoundCountdown(this, roundTime + 10);
			word = getRandomWord();
			usedWords.add(word);
			resetHint();
			builder.sendMessage(""+ChatColor.WHITE+ChatColor.BOLD+"You must draw: "+ChatColor.GREEN+ChatColor.BOLD+word);
		}else{
			new RoundCountdown(this, roundTime);
			word = getRandomWord();
			usedWords.add(word);
			resetHint();
			builder.sendMessage(""+ChatColor.WHITE+ChatColor.BOLD+"You must draw: "+ChatColor.GREEN+ChatColor.BOLD+word);
		}
	}
	
	public void addRandomLetter(){
		// At least one letter always stays hidden. For a 3-letter word, hints stop after 2
		// letters.
		if(revealed >= word.length()-1) return;
		// Up to 50 random positions are tried, skipping spaces and letters already shown. If every
		// try misses, the call reveals nothing.
		for(int i = 0; i < 50; i++){
			Random r = new Random();
			int j = r.nextInt(revealedLetters.length);
			if(!revealedLetters[j] && word.charAt(j) != ' '){
				revealedLetters[j] = true;
				revealed++;
				playSoundForAll(Sound.CHICKEN_EGG_POP, 1.5f, 2.0f);
				break;
			}
		}
	}
	
	public void getNewBuilder(){
		// Resets this game's entry in DrawEvents.color to 15 before the new drawer starts.
		DrawEvents.color.put(this, (byte) 15);
		// Once everyone has drawn, the rotation starts over. The next drawer is the first player,
		// in HashMap iteration order, who has not drawn yet.
		if(hasBeenBuilder.size() == players.size()) hasBeenBuilder.clear();
		for(Player p : players.keySet().toArray(new Player[0])){
			if(!hasBeenBuilder.contains(p)){
				builder = p;
				hasBeenBuilder.add(p);
				break;
			}
		}
		// The drawer flies and is moved to the builder spawn, then gets the four drawing tools
		// added to their inventory.
		builder.setAllowFlight(true);
		builder.setFlying(true);
		builder.teleport(SettingsManager.getInstance().getBuilderSpawn(gameID));
		builder.getInventory().addItem(ItemUtil.createItemStack(Material.WOOD_SWORD, "Brush"));
		builder.getInventory().addItem(ItemUtil.createItemStack(Material.IRON_SWORD, "Thick Brush"));
		builder.getInventory().addItem(ItemUtil.createItemStack(Material.BUCKET, "Fill Bucket"));
		builder.getInventory().addItem(ItemUtil.createItemStack(Material.TNT, "Clear"));
	}
	
	public void setBuilderToNull(){
		builder = null;
	}
	
	public void setWord(String word){
		this.word = word;
		usedWords.add(word);
	}
	
	/**
	 * These three fields get their first values when the Game is built; sendWordSelection draws
	 * new ones if those are already in usedWords.
	 */
	public String word1 = getRandomWord();
	public String word2 = getRandomWord();
	public String word3 = getRandomWord();
	
	/**
	 * Sends the drawer a title and three clickable chat lines built as raw JSON chat packets. A
	 * click runs a command carrying only the slot name, such as word2, while the word itself stays
	 * in the matching public field.
	 */
	public void sendWordSelection(Player p){
		Messanger.setTitle(p, "Select Your Word", "Click on a word in Chat", 10, 20, 10);
		p.sendMessage(""+ChatColor.GREEN+ChatColor.BOLD+"Select Your Word");
		// Each option is marked used before the next is drawn, so the three options differ.
		while(usedWords.contains(word1)) word1 = getRandomWord();
		usedWords.add(word1);
		while(usedWords.contains(word2)) word2 = getRandomWord();
		usedWords.add(word2);
		while(usedWords.contains(word3)) word3 = getRandomWord();
		usedWords.add(word3);
		
		IChatBaseComponent comp = ChatSerializer.a("{\"text\":\""+ChatColor.YELLOW+"Option 1 "+"\",\"extra\":[{\"text\":\""+ChatColor.WHITE+ChatColor.BOLD+word1+"\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\""+"/gmt setword word1"+"\"}}]}");
		PacketPlayOutChat packet = new PacketPlayOutChat(comp);
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
		
		IChatBaseComponent comp2 = ChatSerializer.a("{\"text\":\""+ChatColor.YELLOW+"Option 2: "+"\",\"extra\":[{\"text\":\""+ChatColor.WHITE+ChatColor.BOLD+word2+"\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\""+"/gmt setword word2"+"\"}}]}");
		PacketPlayOutChat packet2 = new PacketPlayOutChat(comp2);
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet2);
		
		IChatBaseComponent comp3 = ChatSerializer.a("{\"text\":\""+ChatColor.YELLOW+"Option 3: "+"\",\"extra\":[{\"text\":\""+ChatColor.WHITE+ChatColor.BOLD+word3+"\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\""+"/gmt setword word3"+"\"}}]}");
		PacketPlayOutChat packet3 = new PacketPlayOutChat(comp3);
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet3);
	}
	
	public String getRandomWord(){
		// Draws random entries from the global word list until it finds one not in usedWords.
		String word = GuessMyThing.getWords().get(MathUtil.getRandomInt(GuessMyThing.getWords().size()));
		while(usedWords.contains(word)){
			word = GuessMyThing.getWords().get(MathUtil.getRandomInt(GuessMyThing.getWords().size()));
		}
		return word;
	}
	
	public void resetHint(){
		// With a null word the old flag array is kept and only the counter is reset.
		if(word != null){
			revealedLetters = new boolean[word.length()];
			for(int i = 0; i < revealedLetters.length; i++){
				revealedLetters[i] = false;
			}
		}
		revealed = 0;
	}
	
	public String getWord(){
		return word;
	}
	
	public String getRevealedWord(){
		// Spaces become two spaces and every other letter becomes "x " or "_ ", and the last
		// trailing space is cut off. For "ice cube" with only i shown, the result is "i _ _   _ _
		// _ _".
		String out = "";
		for(int i = 0; i < word.length(); i++){
			if(word.charAt(i) == ' ') out += "  ";
			else{
				if(revealedLetters[i]) out += word.charAt(i)+" ";
				else out += "_ ";
			}
		}
		if(out.length() > 0) out = out.substring(0, out.length() - 1);
		return out;
	}
	
	public Player getBuilder(){
		return builder;
	}
	
	public void addScore(Player p, int amnt){
		// players.get(p) is unboxed, so p must already be in the roster.
		players.replace(p, players.get(p) + amnt);
		updateIngameBoard();
	}
	
	/**
	 * Handles a correct guess. The first guesser gets 3 points and the drawer 2, and each later
	 * guesser gets 1. Configured gems are paid alongside the points.
	 */
	public void setGotWord(Player p){
		if(p == builder){
			p.sendMessage(ChatColor.RED+"You can't say the word!");
			return;
		}
		if(hasFoundWord.contains(p)){
			p.sendMessage(ChatColor.RED+"You already got the word!");
			return;
		}
		if(!hasFound){
			hasFound = true;
			hasFoundWord.add(p);
			msgAll(""+ChatColor.YELLOW+ChatColor.BOLD+"+3 "+ChatColor.GREEN+ChatColor.BOLD+p.getName()+" got the word!");
			builder.sendMessage(""+ChatColor.YELLOW+ChatColor.BOLD+"+2 "+ChatColor.GREEN+ChatColor.BOLD+p.getName()+" got your word!");
			playSoundForAll(Sound.NOTE_PIANO);
			addScore(p, 3);
			addScore(builder, 2);
			RCGems.addGems(p.getName(), SettingsManager.getInstance().getConfig().getInt("guessing-gems-first"));
			RCGems.addGems(builder.getName(), SettingsManager.getInstance().getConfig().getInt("drawer-guessing-gems"));
		}else{
			hasFoundWord.add(p);
			msgAll(""+ChatColor.YELLOW+ChatColor.BOLD+"+1 "+ChatColor.GREEN+ChatColor.BOLD+p.getName()+" got the word!");
			playSoundForAll(Sound.NOTE_PIANO);
			addScore(p, 1);
			RCGems.addGems(p.getName(), SettingsManager.getInstance().getConfig().getInt("guessing-gems"));
		}
		// The round ends early once every player except the drawer has guessed. With 4 players,
		// that happens on the third correct guess and starts an IntermissionCountdown.
		if(hasFoundWord.size() == players.size() -1){
			cancelCountdowns();
			msgAll(""+ChatColor.GREEN+ChatColor.BOLD+"Everyone got the word!");
			wordsAllowed = false;
			new IntermissionCountdown(this, intermissionTime);
		}
	}
	
	public void updateLobbyBoard(){
		String out;
		// Each player gets a new scoreboard because the kit and gem rows differ from player to
		// player.
		for(Player p : players.keySet().toArray(new Player[0])){
			try {
				@SuppressWarnings("deprecation")
				Scoreboard lobbyScoreboard = manager.getNewScoreboard();
				Objective lobbyObjective = lobbyScoreboard.registerNewObjective("lobby", "dummy");
				lobbyObjective.setDisplaySlot(DisplaySlot.SIDEBAR);
				if(LobbyCountdown.isCountingDown(this)) lobbyObjective.setDisplayName(""+ChatColor.WHITE+ChatColor.BOLD+"Starting In "+ChatColor.GREEN+ChatColor.BOLD+LobbyCountdown.getCount(this) + " Seconds");
				else lobbyObjective.setDisplayName(""+ChatColor.GREEN+ChatColor.BOLD+"Waiting For Players");
				ArrayList<String> oldScoreboardLobby = new ArrayList<String>();
				// The list is created just above, so this loop has nothing to reset.
				for(String s : oldScoreboardLobby) lobbyScoreboard.resetScores(Bukkit.getOfflinePlayer(s));
				oldScoreboardLobby.clear();
				// Rows get descending scores from 16, so the sidebar lists them top to bottom in
				// the order written here.
				int index = 16;
				out = ChatColor.RED+"";
				// Every row is cut to its first 15 characters when it reaches 16 or more
				// characters.
				if(out.length() >= 16) out = out.substring(0, 15);
				oldScoreboardLobby.add(out);
				lobbyObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
				// Blank rows use different numbers of trailing spaces so each one is a separate
				// scoreboard entry.
				out = ChatColor.RED+" ";
				if(out.length() >= 16) out = out.substring(0, 15);
				oldScoreboardLobby.add(out);
				lobbyObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
				out = ChatColor.YELLOW+""+ChatColor.BOLD+"Players:";
				if(out.length() >= 16) out = out.substring(0, 15);
				oldScoreboardLobby.add(out);
				lobbyObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
				out = ""+ChatColor.WHITE+players.size()+"/"+getMaxPlayers();
				if(out.length() >= 16) out = out.substring(0, 15);
				oldScoreboardLobby.add(out);
				lobbyObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
				out = ChatColor.RED+"  ";
				if(out.length() >= 16) out = out.substring(0, 15);
				oldScoreboardLobby.add(out);
				lobbyObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
				out = ChatColor.GREEN+""+ChatColor.BOLD+"Kit:";
				if(out.length() >= 16) out = out.substring(0, 15);
				oldScoreboardLobby.add(out);
				lobbyObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
				// A player with no entry in pKits throws here. The catch below then skips that
				// player's sidebar and carries on with the rest.
				out = ChatColor.WHITE+pKits.get(p).getName();
				if(out.length() >= 16) out = out.substring(0, 15);
				oldScoreboardLobby.add(out);
				lobbyObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
				out = ChatColor.RED+"   ";
				if(out.length() >= 16) out = out.substring(0, 15);
				oldScoreboardLobby.add(out);
				lobbyObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
				out = ChatColor.GREEN+""+ChatColor.BOLD+"Gems";
				if(out.length() >= 16) out = out.substring(0, 15);
				oldScoreboardLobby.add(out);
				lobbyObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
				out = ChatColor.WHITE+""+RCGems.getGems(p.getName());
				if(out.length() >= 16) out = out.substring(0, 15);
				oldScoreboardLobby.add(out);
				lobbyObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
				out = ChatColor.RED+"    ";
				if(out.length() >= 16) out = out.substring(0, 15);
				oldScoreboardLobby.add(out);
				lobbyObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
				out = ChatColor.AQUA+""+ChatColor.BOLD+"Game:";
				if(out.length() >= 16) out = out.substring(0, 15);
				oldScoreboardLobby.add(out);
				lobbyObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
				out = ChatColor.WHITE+""+getID();
				if(out.length() >= 16) out = out.substring(0, 15);
				oldScoreboardLobby.add(out);
				lobbyObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
				p.setScoreboard(lobbyScoreboard);
			}catch(NullPointerException | IllegalStateException e){
				
			}
		}
	}
	
	public void updateIngameBoard(){
		String out;
		// Because the scoreboard is shared and reused, last update's entries must be removed
		// first. Otherwise a changed line, such as a new score, would appear next to the old one.
		for(String s : oldScoreboardIngame) ingameScoreboard.resetScores(Bukkit.getOfflinePlayer(s));
		oldScoreboardIngame.clear();
		int index = 16;
		out = ChatColor.RED+"";
		if(out.length() >= 16) out = out.substring(0, 15);
		oldScoreboardIngame.add(out);
		ingameObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
		out = ChatColor.RED+" ";
		if(out.length() >= 16) out = out.substring(0, 15);
		oldScoreboardIngame.add(out);
		ingameObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
		out = ChatColor.WHITE+"Round:";
		if(out.length() >= 16) out = out.substring(0, 15);
		oldScoreboardIngame.add(out);
		ingameObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
		out = ChatColor.YELLOW+""+roundNum+" of "+rounds;
		if(out.length() >= 16) out = out.substring(0, 15);
		oldScoreboardIngame.add(out);
		ingameObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
		out = ChatColor.RED+"  ";
		if(out.length() >= 16) out = out.substring(0, 15);
		oldScoreboardIngame.add(out);
		ingameObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
		out = ChatColor.WHITE+"Drawer:";
		if(out.length() >= 16) out = out.substring(0, 15);
		oldScoreboardIngame.add(out);
		ingameObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
		out = ChatColor.YELLOW+"None";
		if(getBuilder() != null) out = ChatColor.YELLOW+getBuilder().getName();
		if(out.length() >= 16) out = out.substring(0, 15);
		oldScoreboardIngame.add(out);
		ingameObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
		out = ChatColor.RED+"   ";
		if(out.length() >= 16) out = out.substring(0, 15);
		oldScoreboardIngame.add(out);
		ingameObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
		out = ChatColor.WHITE+"Scores:";
		if(out.length() >= 16) out = out.substring(0, 15);
		oldScoreboardIngame.add(out);
		ingameObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
		// Score rows follow getSortedScores order and keep counting down from the headers. Each
		// row reads as the points, then the name, for example "5 Steve".
		for(Player p : getSortedScores().keySet()){
			out = ""+players.get(p)+" "+ChatColor.YELLOW+p.getName();
			if(out.length() >= 16) out = out.substring(0, 15);
			oldScoreboardIngame.add(out);
			ingameObjective.getScore(Bukkit.getOfflinePlayer(out)).setScore(index--);
		}
	}
	
	@SuppressWarnings("deprecation")
	public void shootFireworks(){
		Random r = new Random();
		// Each offset is 5 to 9 blocks, so fireworks go off above and to one side of the block at
		// the builder spawn.
		double offsetX = r.nextInt(5) + 5;
		double offsetY = r.nextInt(5) + 5;
		double offsetZ = r.nextInt(5) + 5;
		Block b = SettingsManager.getInstance().getBuilderSpawn(gameID).getBlock();
		double x = b.getLocation().getX() + offsetX;
		double y = b.getLocation().getY() +offsetY;
		double z = b.getLocation().getZ() + offsetZ;
		
		Location loc = new Location(getBoard().getWorld(), x, y, z);
		FireworkUtil.launchRandomFirework(loc);
		
	}
	
	public void addEndgameGems(){
		int place = 0;
		for(Player p : getSortedScores().keySet()){
			place++;
			// Only the first three places in sorted order are paid. The loop stops sooner when
			// there are fewer players.
			if(place > 3 || place > players.size()) return;
			if(place == 1) RCGems.addGems(p.getName(), SettingsManager.getInstance().getConfig().getInt("1st-place-gems"));
			else if(place == 2) RCGems.addGems(p.getName(), SettingsManager.getInstance().getConfig().getInt("2nd-place-gems"));
			else if(place == 3) RCGems.addGems(p.getName(), SettingsManager.getInstance().getConfig().getInt("3rd-place-gems"));
		}
	}
	
	@SuppressWarnings("deprecation")
	public void stop(){
		// Players are restored and sent to the main lobby before the roster is cleared further
		// down, since the loop walks that roster.
		for(Player p : players.keySet().toArray(new Player[0])){
			p.getInventory().clear();
			p.setFireTicks(0);
			p.setFoodLevel(20);
			p.updateInventory();
			p.teleport(SettingsManager.getInstance().getLobby());
			p.setScoreboard(Bukkit.getServer().getScoreboardManager().getMainScoreboard());
			p.setAllowFlight(false);
			p.setFlying(false);
			p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
		}
		DrawEvents.color.put(this, (byte) 15);
		builder = null;
		hasFound = false;
		wordsAllowed = false;
		roundNum = 0;
		rounds = 0;
		board.clear();
		players.clear();
		hasFoundWord.clear();
		hasBeenBuilder.clear();
		usedWords.clear();
		// Every countdown tied to this game is cancelled, so none fires after the reset.
		cancelCountdowns();
		resetHint();
		state = GameState.WAITING;
		// In dedicated mode everyone online is kicked, not only this game's players, and then the
		// whitelist is lifted.
		if(SettingsManager.getInstance().getConfig().getBoolean("dedicated-server-mode")){
			for(Player p : Bukkit.getServer().getOnlinePlayers()) p.kickPlayer("Game Over!");
		}
		if(SettingsManager.getInstance().getConfig().getBoolean("dedicated-server-mode")) Bukkit.getServer().setWhitelist(false);
	}
	
	public void cancelCountdowns(){
		EndGameCountdown.cancel(this);
		GameCountdown.cancel(this);
		IntermissionCountdown.cancel(this);
		LobbyCountdown.cancel(this);
		RoundCountdown.cancel(this);
		WordSelectionCountdown.cancel(this);
		// AutoJoinCountdown is cancelled without a game argument, unlike the six countdowns above.
		AutoJoinCountdown.cancel();
	}
	
	public void addSpawn(Location loc){
		spawns.add(loc);
	}
	
	public Location getRandomSpawn(){
		Random r = new Random();
		return spawns.get(r.nextInt(spawns.size()));
	}
	
	public Location getSpawn(){
		// Returns the first spawn whose block no player in this game stands on, or null when all
		// are taken.
		for(Location l : spawns){
			if(!containsPlayer(l)) return l;
		}
		return null;
	}
	
	public void clearInvs(){
		for(Player p : players.keySet().toArray(new Player[0])) p.getInventory().clear();
	}
	
	public void spawnPlayers(){
		for(Player p : players.keySet().toArray(new Player[0])){
			// Each player is moved before the next getSpawn call, so that spawn now counts as
			// taken and the next player gets another one. If spawns run out, the loop stops and
			// the rest stay where they are.
			Location loc = getSpawn();
			if(loc == null){
				p.sendMessage(ChatColor.RED+"Spawn not found!");
				return;
			}
			p.teleport(loc);
		}
	}
	
	public boolean containsPlayer(Location l){
		if(l == null) return false;
		// Compares blocks, not exact positions, so anyone standing anywhere within the spawn's
		// block makes it taken.
		for(Player p : players.keySet().toArray(new Player[0])) if(p.getLocation().getBlock().equals(l.getBlock())) return true;
		return false;
	}
	
	public ArrayList<Location> getSpawns(){
		return spawns;
	}
	
	public int getID(){
		return gameID;
	}
	
	public Board getBoard(){
		return board;
	}
	
	public int getRound(){
		return roundNum;
	}
	
	public int getIntermissionTime(){
		return intermissionTime;
	}
	
	public boolean containsPlayer(Player p){
		return players.containsKey(p);
	}
	
	@SuppressWarnings("deprecation")
	public void removePlayer(Player p){
		// Removing the player from all three collections keeps the early round end in setGotWord
		// working with the smaller roster.
		players.remove(p);
		// Forgotten as a drawer and as a guesser too, so the rotation and the guesses count only the
		// players still here.
		hasBeenBuilder.remove(p);
		hasFoundWord.remove(p);
		p.getInventory().clear();
		p.setLevel(0);
		p.setFireTicks(0);
		p.setFoodLevel(20);
		p.updateInventory();
		p.setAllowFlight(false);
		p.setFlying(false);
		try{
			// The catch keeps a failed scoreboard reset from stopping the rest of the removal.
			p.setScoreboard(Bukkit.getServer().getScoreboardManager().getMainScoreboard());
		}catch(IllegalStateException e){
			
		}
		if(SettingsManager.getInstance().getConfig().getBoolean("dedicated-server-mode")) p.kickPlayer("Left game!");
		else p.teleport(SettingsManager.getInstance().getLobby());
		msgAll(GuessMyThing.prefix+""+ChatColor.GRAY+p.getName()+" left the game!");
		// Rounds are recalculated from the new roster mid-match. If 3 players drop to 2, the match
		// shrinks from 6 rounds to 4.
		rounds = players.size() * 2;
		if(!isStarted()) updateLobbyBoard();
		else updateIngameBoard();
		// With one player left, a lobby countdown is cancelled and the game goes back to WAITING.
		// A running match is stopped outright.
		if(players.size() <= 1 && state == GameState.LOBBY){
			cancelCountdowns();
			setLevelForAll(0);
			state = GameState.WAITING;
		}
		if(players.size() <= 1 && state == GameState.INGAME) stop();
	}
	
	public boolean hasBeenFound(){
		return hasFound;
	}
	
	public ArrayList<Player> getHasFoundPlayers(){
		return hasFoundWord;
	}
	
	public boolean getWordsAllowed(){
		return wordsAllowed;
	}
	
	public void setWordsAllowed(boolean value){
		wordsAllowed = value;
	}
	
	/**
	 * PlayerComparator is given the map before putAll, and the map is already filled, so every
	 * score is available while the TreeMap orders the players.
	 */
	public TreeMap<Player, Integer> getSortedScores(){
		HashMap<Player, Integer> map = new HashMap<Player, Integer>();
		PlayerComparator comparator = new PlayerComparator(map);
		TreeMap<Player, Integer> sorted_map = new TreeMap<Player, Integer>(comparator);
		for(Player p : players.keySet().toArray(new Player[0])){
			map.put(p, players.get(p));
		}
		sorted_map.putAll(map);
		return sorted_map;
	}
	
	public Player getWinner(){
		Player winner = null;
		for(Player p : players.keySet().toArray(new Player[0])){
			if(winner != null){
				// Only a strictly higher score replaces the leader, so a tie goes to whichever
				// player the HashMap iterates first.
				if(players.get(p) > players.get(winner)) winner = p;
			}else winner = p;
		}
		return winner;
	}
	
	public void msgAll(String msg){
		for(Player p : players.keySet().toArray(new Player[0])) p.sendMessage(msg);
	}
	
	public void setMessageForAll(String msg){
		for(Player p : players.keySet().toArray(new Player[0])) Messanger.setMessage(p, msg);
	}
	
	public void setMessageForAllEBuilder(String msg){
		for(Player p : players.keySet().toArray(new Player[0])) if(p != builder) Messanger.setMessage(p, msg);
	}
	
	public void setTitleForAll(String title, String subtitle, int fadeIn, int stay, int fadeOut){
		for(Player p : players.keySet().toArray(new Player[0])) Messanger.setTitle(p, title, subtitle, fadeIn, stay, fadeOut);
	}
	
	public void resetScoreBoardForAll(){
		for(Player p : players.keySet().toArray(new Player[0])) p.setScoreboard(Bukkit.getServer().getScoreboardManager().getMainScoreboard());
	}
	
	public void setLevelForAll(int level){
		for(Player p : players.keySet().toArray(new Player[0])) p.setLevel(level);
	}
	
	public void playSoundForAll(Sound sound){
		for(Player p : players.keySet().toArray(new Player[0])) p.playSound(p.getLocation(), sound, 1, 1);
	}
	
	public void playSoundForAll(Sound sound, float volume, float pitch){
		for(Player p : players.keySet().toArray(new Player[0])) p.playSound(p.getLocation(), sound, volume, pitch);
	}
	
	public void enable(){
		// Any active game is disabled first, so enabling always starts from a full reset.
		if(state != GameState.DISABLED) disable();
		state = GameState.WAITING;
	}
	
	public void disable(){
		// The roster is copied to an array because removePlayer changes the players map during the
		// loop.
		for(Player p : players.keySet().toArray(new Player[0])){
			removePlayer(p);
			p.sendMessage(""+ChatColor.RED+ChatColor.BOLD+"Game Stopped!");
		}
		stop();
		state = GameState.DISABLED;
	}
	
	public GameState getState(){
		return state;
	}
	
	public String getStateString(){
		// LOBBY has no branch of its own and shows the waiting message.
		if(state == GameState.COUNTDOWN) return Messages.countdown_state_msg;
		if(state == GameState.DISABLED) return ChatColor.RED+"DISABLED";
		if(state == GameState.INGAME) return Messages.ingame_state_msg;
		if(state == GameState.WAITING) return Messages.waiting_state_msg;
		return Messages.waiting_state_msg;
	}
	
	public HashMap<Player, Integer> getPlayers(){
		return players;
	}
	
	public HashMap<Player, Kit> getPlayerKits(){
		return pKits;
	}
	
	public ArrayList<Player> getBuilderPlayers(){
		// The list holds the current drawer if they are in the roster, so it has zero or one
		// entry.
		ArrayList<Player> builders = new ArrayList<Player>();
		for(Player p : players.keySet().toArray(new Player[0])){
			if(builder == p) builders.add(p);
		}
		return builders;
	}
	
	public int getMaxPlayers(){
		// Capacity is the number of configured spawn points.
		return spawns.size();
	}
	
	public boolean isFull(){
		if(players.size() >= getMaxPlayers()) return true;
		return false;
	}
	
	public boolean isStarted(){
		if(state != GameState.INGAME && state != GameState.COUNTDOWN) return false;
		return true;
	}

}
