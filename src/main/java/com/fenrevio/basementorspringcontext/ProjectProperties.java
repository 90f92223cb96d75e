package com.fenrevio.basementorspringcontext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ProjectProperties {

    public static final String URL_DB_MENTOR = "jdbc.url",
               URL_DB_BINARY = "jdbc.url.binarydata",
               URL_DB_ENDERECOS = "jdbc.url.enderecos",
               URL_DB_LOG = "jdbc.url.logacoes",
               URL_DB_VERSAO = "jdbc.url.versao",
               URL_DB_NFE = "jdbc.url.nfe",
               SHOW_SQL = "hibernate.show_sql",
               FORMAT_SQL = "hibernate.format_sql";

    /**
     * Reads hibernate_mentor.properties from the working directory. If the file is missing, a
     * template with every key set to an empty value is written, and those empty strings are
     * returned rather than nulls.
     */
    public static Properties getProperties() {
        File f = new File("hibernate_mentor.properties");
        Properties props = new Properties();
        if (f.exists()) {
            try (FileInputStream in = new FileInputStream(f)) {
                props.load(in);
            } catch (IOException ex) {
                // On a read failure the error is only logged, and whatever was loaded, possibly
                // nothing, is returned.
                Logger.getLogger(ProjectProperties.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            try {
                FileOutputStream fout = new FileOutputStream(f);
                props.put(URL_DB_MENTOR, "");
                props.put(URL_DB_BINARY, "");
                props.put(URL_DB_ENDERECOS, "");
                props.put(URL_DB_LOG, "");
                props.put(URL_DB_VERSAO, "");
                props.put(URL_DB_NFE, "");

                props.put(SHOW_SQL, "");
                props.put(FORMAT_SQL, "");

                // The comment text becomes the header line of the written file.
                props.store(fout, "Example Software");
                fout.flush();
                fout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return props;
    }

}
