/*
 * Counts down the start of a game in COUNTDOWN state. Each second it shows everyone the seconds
 * left and plays a tick sound, and once they run out it starts the game. A new countdown for the
 * same game cancels the earlier one, and nothing is scheduled in any other state.
 */
package com.rc.gmt.countdowns;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;

public class GameCountdown{
    /**
     * Each game's countdown, so a countdown of one game never cancels or changes another game's.
     */
    static HashMap<Game, GameCountdown> countdowns = new HashMap<Game, GameCountdown>();
    int count = 10;
    int id;

    public GameCountdown(final Game g, final int time){
        count = time;
        cancel(g);
        countdowns.put(g, this);

        if(g.getState() == Game.GameState.COUNTDOWN){
            id = Bukkit.getScheduler().scheduleSyncRepeatingTask(GameManager.getInstance().getPlugin(), new Runnable(){
                public void run(){
                    if(count > 0){
                        // count is time - 2 on the third run, so with time 10 the title appears at
                        // count 8, two seconds in.
                        if(count == time - 2) g.setTitleForAll(ChatColor.GOLD + "" + ChatColor.BOLD + "Guess My Thing" , ChatColor.AQUA + "Game " + g.getID(), 20, 50, 20);
                        
                        g.setMessageForAll(ChatColor.WHITE + "" + ChatColor.BOLD + "Game starting in " + count);
                        g.playSoundForAll(Sound.NOTE_STICKS);
                        count--;
                    }
                    else{
                        // Reached on the run after count hits 0, so with time 10 the game starts
                        // ten seconds after scheduling. The task then cancels itself so no later
                        // run follows.
                        g.startGame();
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
