package lanritia.cupi2.collections.text.huffman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lanritia.cupi2.collections.text.Texto;

/**
 * Pruebas de las reglas de la compresión de Huffman.
 */
public class TextoCompactoHuffmanTest
{
    /**
     * Carpeta temporal para los archivos de las pruebas
     */
    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder( );

    /**
     * Comprime un texto, lo guarda y lo lee del archivo.
     * @param texto El texto
     * @param archivo El archivo
     * @return el texto leído del archivo
     * @throws Exception Falla la prueba.
     */
    private String ida_y_vuelta( String texto, File archivo ) throws Exception
    {
        new Texto( texto ).huffman( ).salvar( archivo );
        return new TextoCompactoHuffman( archivo ).descomprimir( ).toString( );
    }

    /**
     * Un texto de un solo carácter repetido, cuyo código no tiene bits, se recupera entero.
     * @throws Exception Falla la prueba.
     */
    @Test
    public void testUnSoloCaracter( ) throws Exception
    {
        assertEquals( "ñññññññ", ida_y_vuelta( "ñññññññ", carpeta.newFile( ) ) );
    }

    /**
     * El archivo de un texto largo es más pequeño que el texto en UTF-8, y el texto se recupera entero.
     * @throws Exception Falla la prueba.
     */
    @Test
    public void testCompresion( ) throws Exception
    {
        StringBuilder texto = new StringBuilder( );
        for( int i = 0; i < 200; i++ )
        {
            texto.append( "<registro llave=\"" ).append( i ).append( "\"><valor pos=\"0\">Bogotá, Medellín ñ €</valor></registro>" );
        }
        File archivo = carpeta.newFile( );
        assertEquals( texto.toString( ), ida_y_vuelta( texto.toString( ), archivo ) );
        assertTrue( archivo.length( ) < texto.toString( ).getBytes( StandardCharsets.UTF_8 ).length );
    }
}
