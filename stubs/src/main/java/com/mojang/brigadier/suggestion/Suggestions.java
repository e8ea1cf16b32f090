// Stand-in of the game for running the mod here.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> list) {}
