// Stand-in for the game's RenderPipeline: only a name, since drawing is recorded, not rendered.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) {}
