/*
 * Checks ProjectProperties.getProperties against the real hibernate_mentor.properties in the
 * working directory. When the file is missing, it must write a template holding exactly the eight
 * known keys, each with an empty value, and return those same empty values. When the file exists,
 * its values must come back. Each test prepares the file itself, by deleting or overwriting it, so
 * neither depends on the other running first.
 */
package com.fenrevio.basementorspringcontext;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ProjectPropertiesTest {

    private final File file = new File("hibernate_mentor.properties");

    @Test
    void writesTheTemplateWithEmptyValuesWhenTheFileIsMissing() throws IOException {
        // The return value is ignored: whether or not the file existed, it is absent afterwards.
        file.delete();
        Properties props = ProjectProperties.getProperties();
        Properties written = new Properties();
        try (FileInputStream in = new FileInputStream(file)) {
            written.load(in);
        }
        Set<String> keys = Set.of(ProjectProperties.URL_DB_MENTOR, ProjectProperties.URL_DB_BINARY,
                ProjectProperties.URL_DB_ENDERECOS, ProjectProperties.URL_DB_LOG, ProjectProperties.URL_DB_VERSAO,
                ProjectProperties.URL_DB_NFE, ProjectProperties.SHOW_SQL, ProjectProperties.FORMAT_SQL);
        // Equality with the whole key set also fails if the template holds any extra key.
        assertEquals(keys, written.stringPropertyNames());
        for (String key : keys) {
            assertEquals("", written.getProperty(key));
            assertEquals("", props.getProperty(key));
        }
    }

    @Test
    void readsTheValuesOfAnExistingFile() throws IOException {
        // writeString truncates any earlier file, and these asserts rely on URL_DB_MENTOR being
        // jdbc.url and SHOW_SQL being hibernate.show_sql.
        Files.writeString(file.toPath(), "jdbc.url=jdbc:postgresql://localhost/mentor\nhibernate.show_sql=true\n");
        Properties props = ProjectProperties.getProperties();
        assertEquals("jdbc:postgresql://localhost/mentor", props.getProperty(ProjectProperties.URL_DB_MENTOR));
        assertEquals("true", props.getProperty(ProjectProperties.SHOW_SQL));
    }

}
