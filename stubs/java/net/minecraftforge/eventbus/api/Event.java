package net.minecraftforge.eventbus.api;

// Stand-in for Forge's Event, the base of what an event bus posts.
public class Event {
}
