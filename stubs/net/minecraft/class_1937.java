// Stand-in for the game's world (class_1937); the mod only names it.
package net.minecraft;

public class class_1937 {
}
