// Stand-in for Forge 47's event bus (see README.md): an event.
package net.minecraftforge.eventbus.api;

public class Event {
}
