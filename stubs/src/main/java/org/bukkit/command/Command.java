//Stand-in for the Bukkit API: a command, handed to its executor and tab completer.
package org.bukkit.command;

public class Command {
}
