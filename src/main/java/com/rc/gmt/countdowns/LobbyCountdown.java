package com.rc.gmt.countdowns;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class LobbyCountdown {

    /**
     * Each game's countdown, so a countdown of one game never cancels or changes another game's.
     */
    static HashMap<Game, LobbyCountdown> countdowns = new HashMap<Game, LobbyCountdown>();
    int count = 30;
    int id;
    boolean isCountingDown = false;

    public LobbyCountdown(final Game g, final int time){
        count = time;

        cancel(g);
        countdowns.put(g, this);

        if(g.getState() == Game.GameState.LOBBY){
            id = Bukkit.getScheduler().scheduleSyncRepeatingTask(GameManager.getInstance().getPlugin(), new Runnable(){
                public void run(){

                    if(count > 0){

                        // A failed player test aborts the countdown. cancel() stops this same task
                        // because id is already assigned by then.
                        if(!g.testPlayers()){
                            LobbyCountdown.cancel(g);
                            return;
                        }
                        
                        // Announces on multiples of ten, so 30, 20 and 10 for a 30 second
                        // countdown.
                        if(count % 10 == 0) g.msgAll(ChatColor.GRAY + "You will be teleported in " + count + " seconds!");
                        g.updateLobbyBoard();
                        // This is set only after a run passes the player test; after cancel()
                        // isCountingDown(g) reads false.
                        isCountingDown = true;
                        count--;

                    }
                    else {
                        g.goToPreGame();
                        Bukkit.getScheduler().cancelTask(id);
                    }

                }
            }, 0, 20);
        }

    }

    /**
     * Reads 30 while the game has no countdown.
     */
    public static int getCount(Game g){
        return countdowns.containsKey(g) ? countdowns.get(g).count : 30;
    }
    
    public static boolean isCountingDown(Game g){
        return countdowns.containsKey(g) && countdowns.get(g).isCountingDown;
    }

    public static void cancel(Game g){
        if(countdowns.containsKey(g)) Bukkit.getScheduler().cancelTask(countdowns.remove(g).id);
        // Only a game still in its lobby shows the lobby board; a running game keeps its in-game board.
        if(!g.isStarted()) g.updateLobbyBoard();
    }
}
