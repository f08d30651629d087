/*
 * Gives a game's builder a timed word choice while showing everyone the seconds left. When time
 * runs out it sets the word, tells the builder and starts a 60-second RoundCountdown. It schedules
 * whatever the game's state is, and a new countdown for the same game cancels the earlier one.
 */
package com.rc.gmt.countdowns;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class WordSelectionCountdown {

    /**
     * Each game's countdown, so a countdown of one game never cancels or changes another game's.
     */
    static HashMap<Game, WordSelectionCountdown> countdowns = new HashMap<Game, WordSelectionCountdown>();
    int count = 10;
    int id;

    public WordSelectionCountdown(final Game g, final int time){
        count = time;

        cancel(g);
        countdowns.put(g, this);

        id = Bukkit.getScheduler().scheduleSyncRepeatingTask(GameManager.getInstance().getPlugin(), new Runnable(){
            public void run(){

                if(count > 0){
                    // The selection is sent only on the first run, while count still equals time.
                    if(count == time) g.sendWordSelection(g.getBuilder());

                    g.setMessageForAll(ChatColor.WHITE + "" + ChatColor.BOLD + "Word Selection   " + ChatColor.WHITE + count + " Seconds");
                    count--;
                }
                else{
                    // With time 10 this runs ten seconds after scheduling and takes the word from
                    // word1. The builder must still be set, since the message goes straight to
                    // getBuilder().
                    g.setWord(g.word1);
                    g.getBuilder().sendMessage(ChatColor.WHITE + "" + ChatColor.BOLD + "You must draw: " + ChatColor.GREEN + "" + ChatColor.BOLD + g.getWord());
                    // The hint is reset before RoundCountdown starts, because its first run
                    // already shows getRevealedWord().
                    g.resetHint();
                    new RoundCountdown(g, 60);
                    Bukkit.getScheduler().cancelTask(id);
                }

            }
        }, 0, 20);
    }

    public static void cancel(Game g){
        if(countdowns.containsKey(g)) Bukkit.getScheduler().cancelTask(countdowns.remove(g).id);
    }
}
