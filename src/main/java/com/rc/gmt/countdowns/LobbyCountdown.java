package com.rc.gmt.countdowns;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class LobbyCountdown {

    static int count = 30;
    static int id;
    static boolean isCountingDown = false;
    /**
     * Kept so the static cancel() can refresh the board of the last game passed in.
     */
    static Game game;

    public LobbyCountdown(final Game g, final int time){
        game = g;
        count = time;

        Bukkit.getScheduler().cancelTask(id);

        if(g.getState() == Game.GameState.LOBBY){
            id = Bukkit.getScheduler().scheduleSyncRepeatingTask(GameManager.getInstance().getPlugin(), new Runnable(){
                public void run(){

                    if(count > 0){

                        // A failed player test aborts the countdown. cancel() stops this same task
                        // because id is already assigned by then.
                        if(!g.testPlayers()){
                            LobbyCountdown.cancel();
                            return;
                        }
                        
                        // Announces on multiples of ten, so 30, 20 and 10 for a 30 second
                        // countdown.
                        if(count % 10 == 0) g.msgAll(ChatColor.GRAY + "You will be teleported in " + count + " seconds!");
                        g.updateLobbyBoard();
                        // This is set only after a run passes the player test, and cancel() resets
                        // it.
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

    public static int getCount(){
        return count;
    }
    
    public static boolean isCountingDown(){
        return isCountingDown;
    }

    public static void cancel(){
        Bukkit.getScheduler().cancelTask(id);
        isCountingDown = false;
        // Only a game still in its lobby shows the lobby board; a running game keeps its in-game board.
        if(game != null && !game.isStarted()) game.updateLobbyBoard();
        // Restores the default so getCount() reads 30 while idle.
        count = 30;
    }
}
