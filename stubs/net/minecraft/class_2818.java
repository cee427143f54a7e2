// Stand-in for the game's world chunk (class_2818); the mod only names it.
package net.minecraft;

public class class_2818 {
}
