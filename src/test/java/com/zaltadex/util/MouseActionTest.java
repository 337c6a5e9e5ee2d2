package com.zaltadex.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class MouseActionTest {
    @Test
    public void airMouseOpensClosesAndReadsTheNode() throws Exception {
        File node = new File("sys/class/ycnode/ycdev/mouseon");
        node.getParentFile().mkdirs();
        try {
            MouseAction.OpenAirMouse();
            assertEquals("1", new String(Files.readAllBytes(node.toPath())));
            assertTrue(MouseAction.GetAirMouseStatus());
            MouseAction.CloseAirMouse();
            assertEquals("0", new String(Files.readAllBytes(node.toPath())));
            assertFalse(MouseAction.GetAirMouseStatus());
        } finally {
            for (File f = node; f != null; f = f.getParentFile()) f.delete();
        }
    }
}
