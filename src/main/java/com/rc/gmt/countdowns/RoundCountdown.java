/*
 * Times one drawing round of a running game. Each second it shows the builder the word and seconds
 * left, and shows everyone else the revealed hint. At set counts it reveals more hint letters.
 * When time runs out it blocks words, starts an IntermissionCountdown and cancels itself. A new
 * countdown for the same game cancels the earlier one.
 */
package com.rc.gmt.countdowns;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.util.Messanger;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class RoundCountdown {

    /**
     * Each game's countdown, so a countdown of one game never cancels or changes another game's.
     */
    static HashMap<Game, RoundCountdown> countdowns = new HashMap<Game, RoundCountdown>();
    int count = 60;
    int id;

    public RoundCountdown(final Game g, final int time){
        count = time;

        cancel(g);
        countdowns.put(g, this);

        if(g.getState() == Game.GameState.INGAME){
            id = Bukkit.getScheduler().scheduleSyncRepeatingTask(GameManager.getInstance().getPlugin(), new Runnable(){
                public void run(){

                    if(count > 0){
                        Random r = new Random();

                        // Reveal hint letters at fixed points, some only by chance
                        if(count == 55) g.addRandomLetter();

                        // With time 60, counts 55, 30 and 5 always add a letter, and 45 and 15
                        // each add one on a coin flip, giving three to five letters. A time below
                        // 55 skips the points above it.
                        if(count == 45){
                            if(r.nextBoolean()) g.addRandomLetter();
                        }

                        if(count == 30) g.addRandomLetter();

                        if(count == 15){
                            if(r.nextBoolean()) g.addRandomLetter();
                        }
                        
                        if(count == 5) g.addRandomLetter();

                        // Only the builder sees the full word; everyone else sees
                        // getRevealedWord(), and both show the same count.
                        Messanger.setMessage(g.getBuilder(), ChatColor.YELLOW + "" + ChatColor.BOLD + "Draw: " + ChatColor.WHITE + g.getWord() + "   " + count + " Seconds");
                        g.setMessageForAllEBuilder(g.getRevealedWord() + "   " + ChatColor.YELLOW + "" + ChatColor.BOLD + "Hint" + ChatColor.WHITE + "   " + count + " Seconds");
                        count--;
                    }
                    else{
                        // Words are blocked before the intermission starts. IntermissionCountdown
                        // schedules only while the game is still INGAME.
                        g.setWordsAllowed(false);
                        new IntermissionCountdown(g, g.getIntermissionTime());
                        Bukkit.getScheduler().cancelTask(id);
                    }

                }
            }, 0, 20);

        }
    }

    public static void cancel(Game g){
        if(countdowns.containsKey(g)) Bukkit.getScheduler().cancelTask(countdowns.remove(g).id);
    }

}
